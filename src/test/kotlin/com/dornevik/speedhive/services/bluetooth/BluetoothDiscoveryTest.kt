/*
 * Checks three parts of Bluetooth discovery under Robolectric. First, BleClientImpl turns scripted
 * scan results from FakeRxBleClient into typed discovered devices. Second, the discovery activity
 * and the X2 Link dashboard get through a full lifecycle under FreshStartApp. Third, the expiry
 * rule for a discovered RaceLink holds. The scan test builds its client on a fresh
 * AppDispatcherProvider and AppScopeImpl and reads scansFlow under a timeout, so a missing result
 * fails the test rather than hanging it.
 */
package com.dornevik.speedhive.services.bluetooth

import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.di.FreshStartApp
import com.dornevik.speedhive.dispatchers.AppDispatcherProvider
import com.dornevik.speedhive.dispatchers.AppScopeImpl
import com.dornevik.speedhive.features.bluetooth.discovery.BluetoothDiscoveryActivity
import com.dornevik.speedhive.features.bluetooth.discoveryv2.isExpired
import com.dornevik.speedhive.features.bluetooth.x2link.products.X2LinkProductsActivity
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2LinkDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkAdvertisementData
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import io.reactivex.Observable
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Bluetooth discovery: scan results of the company's devices become discovered devices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BluetoothDiscoveryTest {

    @Test
    fun scanFindsTr2AndX2RaceLinkAndSkipsUnknownModels() = runBlocking {
        // The three MACs differ only in the last byte, so each found device can be matched back to
        // the scan result it came from.
        val tr2 = fakeDevice("00:11:22:33:44:01", FakeGatt())
        val unknown = fakeDevice("00:11:22:33:44:02", FakeGatt())
        val raceLink = fakeDevice("00:11:22:33:44:03", FakeGatt())
        // A model-6 advertisement with byte 5 replaced by 0xD5, which is 0x80 + 85; the test
        // expects it to read as an X2 RaceLink Club at 85% and charging.
        val x2Adv = tr2Advertisement(model = 6, number = 77).also { it[5] = 0xD5.toByte() }
        val rx = FakeRxBleClient(
            scans = Observable.just(
                fakeScanResult(tr2, tr2Advertisement(number = 0x030201)),
                fakeScanResult(unknown, tr2Advertisement(model = 3, number = 5)),
                fakeScanResult(raceLink, x2Adv),
            )
        )
        val dispatchers = AppDispatcherProvider()
        val client = BleClientImpl(rx, dispatchers, AppScopeImpl(dispatchers))

        // Three results go in but only two are taken, so the model-3 result must be skipped:
        // otherwise it would be the second element and the cast to X2RacelinkDiscoveredDevice
        // would fail.
        val found = withTimeout(10_000) { client.scansFlow.take(2).toList() }

        // The client has to register exactly one scan filter; single() throws if it registered
        // none or several.
        assertEquals(1737, rx.scanFilters.single().manufacturerId)
        val first = found[0] as TR2GenericDiscoveredDevice
        assertEquals("00:11:22:33:44:01", first.mac)
        // 0x030201 is 3 × 65536 + 2 × 256 + 1 = 197121.
        assertEquals(197121, first.advertisementData.transponderNumber)
        assertTrue(first.advertisementData.connectable)
        assertEquals("2.3.0", first.advertisementData.firmwareVersion)
        val second = found[1] as X2RacelinkDiscoveredDevice
        assertEquals(DornevikDevice.X2_RACELINK_CLUB, second.deviceType)
        assertEquals(77, second.advData.transponderNumber)
        assertEquals(85, second.advData.batteryPercentage)
        assertEquals(true, second.advData.batteryIsCharging)
    }

    /** The discovery screen and an X2 Link's dashboard open, through their callers' intents, on the client the start set up. */
    @Test
    @Config(application = FreshStartApp::class)
    fun x2LinkScreensOpenAfterAFreshStart() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Passes as long as creating, pausing, stopping and destroying the activity throws
        // nothing.
        Robolectric.buildActivity(BluetoothDiscoveryActivity::class.java, BluetoothDiscoveryActivity.newIntent(context)).setup().pause().stop().destroy()
        // Only the MAC is set on the device that is handed to the dashboard.
        val link = Parcels.wrap(X2LinkDiscoveredDevice().also { it.mac = "00:11:22:33:44:30" })
        Robolectric.buildActivity(X2LinkProductsActivity::class.java, X2LinkProductsActivity.newIntent(context, link)).setup().pause().stop().destroy()
    }

    @Test
    fun aDeviceIsDroppedOnlyAfterItsTimeout() {
        val adv = X2RacelinkAdvertisementData(tr2Advertisement(model = 6, number = 1))
        val now = System.currentTimeMillis()
        // Builds the same device as last seen `ago` milliseconds before now.
        fun seen(ago: Long) = X2RacelinkDiscoveredDevice(
            "00:11:22:33:44:05", null, adv, now - ago, DornevikDevice.X2_RACELINK_CLUB
        )
        // A device seen 1 s ago is kept and one seen 31 s ago is dropped, so the expiry limit lies
        // between these two ages.
        assertFalse(seen(1_000).isExpired())
        assertTrue(seen(31_000).isExpired())
    }
}
