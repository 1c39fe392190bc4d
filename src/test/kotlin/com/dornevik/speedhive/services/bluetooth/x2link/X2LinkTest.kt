package com.dornevik.speedhive.services.bluetooth.x2link

import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.features.bluetooth.x2link.diagnostics.X2LinkDiagnosticsActivity
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.visibleTexts
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.services.bluetooth.BluetoothConfig
import com.dornevik.speedhive.services.bluetooth.BluetoothService
import com.dornevik.speedhive.services.bluetooth.FakeRxBleClient
import com.dornevik.speedhive.services.bluetooth.fakeDevice
import com.dornevik.speedhive.utils.TEA.TEA
import com.dornevik.speedhive.utils.TEA.TEAValue
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * X2 Link: the app polls the modules on the CAN bus, lists the ones that answer, and answers the
 * link's PIN challenges with the saved PIN (X2LinkService, X2CanResponseParser, X2DataService); the
 * diagnostics screen lists the link's values.
 */
@RunWith(RobolectricTestRunner::class)
class X2LinkTest {

    private val mac = "00:11:22:33:44:30"
    private val notify = BluetoothConfig.X2_LINK_SERVICE_NOTIFY_UUID.uuid
    private val write = BluetoothConfig.X2_LINK_SERVICE_WRITE_UUID.uuid

    private val challenge = byteArrayOf(-1, -1, 1, 2, 3, 4, 5, 6, 7, 8)

    private val gatt = fakeX2Link(98765)

    @After
    fun tearDown() = X2LinkService.getInstance().disconnectDevice(1)

    @Test
    fun modulesAreListedAndPinChallengesAnswered() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        UserPreferencesHelper.setX2PinCode(context, 1234)
        BluetoothService::class.java.getDeclaredField("rxBleClient").apply { isAccessible = true }
            .set(BluetoothService.getInstance(), FakeRxBleClient(mapOf(mac to fakeDevice(mac, gatt))))
        val service = X2LinkService.getInstance()
        val popup = service.showPinCodePopup.test()

        service.connectDevice(1, mac)
        waitFor { X2DataService.getInstance().x2ProductsData[0].subtitle == "#98765" }
        assertEquals("X2 DataMount", X2DataService.getInstance().x2ProductsData[0].title)

        // The first challenge is answered with PIN 0, the second with the saved PIN.
        val answers = (1..2).map {
            val before = gatt.writesTo(write).size
            gatt.notify(notify, challenge)
            waitFor { gatt.writesTo(write).drop(before).any(::isChallengeAnswer) }
            gatt.writesTo(write).drop(before).first(::isChallengeAnswer)
        }
        val sent = TEA.decrypt(TEAValue(ByteBuffer.wrap(challenge, 2, 8).order(ByteOrder.LITTLE_ENDIAN).int,
            ByteBuffer.wrap(challenge, 6, 4).order(ByteOrder.LITTLE_ENDIAN).int), BluetoothConfig.X2_LINK_KEY)
        listOf(0, 1234).zip(answers).forEach { (pin, answer) ->
            val reply = ByteBuffer.wrap(answer).order(ByteOrder.LITTLE_ENDIAN)
            assertEquals(-1, reply.getShort(0).toInt())
            val plain = TEA.decrypt(TEAValue(reply.getInt(2), reply.getInt(6)), BluetoothConfig.X2_LINK_KEY)
            assertEquals(sent.v0, plain.v0)
            assertEquals(pin, plain.v1 ushr 16)
            assertEquals(sent.v1 and 0xFFFF, plain.v1 and 0xFFFF)
        }

        // Only after ten challenges is the user asked for the PIN.
        assertTrue(popup.values().none { it })
        var challenges = 2
        waitFor { gatt.notify(notify, challenge); challenges++; popup.values().contains(true) }
        assertTrue(challenges >= 10)

        // The diagnostics screen lists the link's values.
        val diagnostics = Robolectric.buildActivity(X2LinkDiagnosticsActivity::class.java, X2LinkDiagnosticsActivity.newIntent(context, null)).setup()
        awaitValue { visibleTexts(diagnostics.get().window.decorView).takeIf { "Connection Status" in it } }
        diagnostics.pause().stop().destroy()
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
