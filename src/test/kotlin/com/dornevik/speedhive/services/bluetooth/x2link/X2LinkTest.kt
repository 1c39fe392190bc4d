package com.dornevik.speedhive.services.bluetooth.x2link

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.bluetooth.x2link.diagnostics.X2LinkDiagnosticsActivity
import com.dornevik.speedhive.features.bluetooth.x2link.products.X2LinkProductsActivity
import com.dornevik.speedhive.features.bluetooth.x2link.products.X2LinkProductsFragment
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.contrast
import com.dornevik.speedhive.features.profile.shownView
import com.dornevik.speedhive.features.profile.tapShown
import com.dornevik.speedhive.features.profile.visibleTexts
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.services.bluetooth.BluetoothConfig
import com.dornevik.speedhive.services.bluetooth.BluetoothService
import com.dornevik.speedhive.services.bluetooth.FakeRxBleClient
import com.dornevik.speedhive.services.bluetooth.fakeDevice
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2LinkDiscoveredDevice
import com.dornevik.speedhive.utils.TEA.TEA
import com.dornevik.speedhive.utils.TEA.TEAValue
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * X2 Link: from the discovery screen's row the dashboard connects to the link, lists the modules
 * on its CAN bus that answer, and answers the link's PIN challenges with the saved PIN
 * (X2LinkService, X2CanResponseParser, X2DataService); after ten challenges it asks for the PIN;
 * the diagnostics screen lists the link's values.
 */
@RunWith(RobolectricTestRunner::class)
class X2LinkTest {

    private val mac = "00:11:22:33:44:30"
    private val notify = BluetoothConfig.X2_LINK_SERVICE_NOTIFY_UUID.uuid
    private val write = BluetoothConfig.X2_LINK_SERVICE_WRITE_UUID.uuid

    private val challenge = byteArrayOf(-1, -1, 1, 2, 3, 4, 5, 6, 7, 8)

    private val gatt = fakeX2Link(98765)

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /** The faked link's products screen, open once it lists the link. */
    private fun openLinkProducts(): ActivityController<X2LinkProductsActivity> {
        // The link's radio takes the place of the client that the start set up (BluetoothService has no setter).
        BluetoothService::class.java.getDeclaredField("rxBleClient").apply { isAccessible = true }
            .set(BluetoothService.getInstance(), FakeRxBleClient(mapOf(mac to fakeDevice(mac, gatt))))
        // The intent that a discovered link's row (X2LinkDiscoveryItemViewModel) builds.
        val screen = Robolectric.buildActivity(X2LinkProductsActivity::class.java,
            X2LinkProductsActivity.newIntent(context, Parcels.wrap(X2LinkDiscoveredDevice().also { it.mac = mac }))).setup()
        awaitValue { visibleTexts(screen.get().window.decorView).takeIf { "#98765" in it } }
        return screen
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun modulesAreListedAndPinChallengesAnswered() {
        UserPreferencesHelper.setX2PinCode(context, 1234)
        val screen = openLinkProducts()
        val root = screen.get().window.decorView
        assertTrue("X2 DataMount" in visibleTexts(root))
        // Each module's connection state is readable on its colour (a module that is still loading may have answered since).
        val states = listOf("Connected", "Loading", "Disconnected").mapNotNull { shownView(root, it) }
        assertTrue(states.isNotEmpty() && states.all { contrast(it) >= 3 })

        // The first challenge is answered with PIN 0, the second with the saved PIN.
        assertEquals(listOf(0, 1234), List(2) { answeredPin() })

        // After ten challenges the user is asked for the PIN; the next challenge gets the one typed in.
        val fragments = screen.get().supportFragmentManager
        var challenges = 2
        awaitValue {
            gatt.notify(notify, challenge); challenges++; shadowOf(Looper.getMainLooper()).idle()
            fragments.findFragmentByTag(X2LinkProductsFragment.X2_LINK_PIN_CODE_FRAGMENT) as DialogFragment?
        }.dialog!!.apply { findViewById<TextView>(R.id.pin).text = "4321"; findViewById<TextView>(R.id.ok).performClick() }
        assertTrue(challenges >= 10)
        assertEquals(4321, answeredPin())

        // The diagnostics screen (a module's row opens it) lists the link's values.
        tapShown(root, "X2 DataMount")
        val diagnostics = Robolectric.buildActivity(X2LinkDiagnosticsActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup()
        awaitValue { visibleTexts(diagnostics.get().window.decorView).takeIf { "98765" in it } }
        diagnostics.pause().stop().destroy()
        screen.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theDiagnosticsScreenIsStillThereAfterTheUserLeftItForAWhile() {
        val screen = openLinkProducts()
        val root = screen.get().window.decorView
        tapShown(root, "X2 DataMount")
        val diagnostics = Robolectric.buildActivity(X2LinkDiagnosticsActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup()
        awaitValue { visibleTexts(diagnostics.get().window.decorView).takeIf { "98765" in it } }

        // The user shares the values (another app comes to the front) and comes back.
        diagnostics.pause().stop()
        assertFalse(diagnostics.get().isFinishing)
        diagnostics.restart().resume()
        awaitValue { visibleTexts(diagnostics.get().window.decorView).takeIf { "98765" in it } }
        diagnostics.pause().stop().destroy()
        screen.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theDashboardConnectsAgainAfterTheLinkWasLostOnTheDiagnosticsScreen() {
        val screen = openLinkProducts()
        tapShown(screen.get().window.decorView, "X2 DataMount")
        val diagnostics = Robolectric.buildActivity(X2LinkDiagnosticsActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup()
        screen.pause().stop()

        // The link goes silent, so the app takes it as lost and the diagnostics screen closes.
        val answers = gatt.onWrite
        gatt.onWrite = { _, _ -> emptyList() }
        awaitValue { diagnostics.get().isFinishing.takeIf { it } }
        gatt.onWrite = answers

        // Back on the dashboard (it comes back before the closed screen stops), the link is polled again.
        val before = gatt.writesTo(write).size
        screen.restart().resume()
        diagnostics.pause().stop().destroy()
        waitFor { gatt.writesTo(write).size > before }
        screen.pause().stop().destroy()
    }

    /** Sends a challenge and gives the PIN in the link's answer. */
    private fun answeredPin(): Int {
        val before = gatt.writesTo(write).size
        gatt.notify(notify, challenge)
        waitFor { gatt.writesTo(write).drop(before).any(::isChallengeAnswer) }
        val reply = ByteBuffer.wrap(gatt.writesTo(write).drop(before).first(::isChallengeAnswer)).order(ByteOrder.LITTLE_ENDIAN)
        val sent = TEA.decrypt(TEAValue(ByteBuffer.wrap(challenge, 2, 8).order(ByteOrder.LITTLE_ENDIAN).int,
            ByteBuffer.wrap(challenge, 6, 4).order(ByteOrder.LITTLE_ENDIAN).int), BluetoothConfig.X2_LINK_KEY)
        assertEquals(-1, reply.getShort(0).toInt())
        val plain = TEA.decrypt(TEAValue(reply.getInt(2), reply.getInt(6)), BluetoothConfig.X2_LINK_KEY)
        assertEquals(sent.v0, plain.v0)
        assertEquals(sent.v1 and 0xFFFF, plain.v1 and 0xFFFF)
        return plain.v1 ushr 16
    }

    private fun isChallengeAnswer(frame: ByteArray) = frame.size == 10 && frame[0] == (-1).toByte() && frame[1] == (-1).toByte()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
