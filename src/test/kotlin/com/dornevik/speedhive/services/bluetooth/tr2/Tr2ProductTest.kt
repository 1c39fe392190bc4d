/*
 * Drives the TR2 Bluetooth path end to end against a scripted transponder. FakeGatt answers each
 * write with notifications, FakeRxBleClient hands out that device and a scan result, and
 * TR2BluetoothServiceImpl runs on BleClientImpl over them. Protocol tests build the service by
 * hand through start(). Screen tests run under FreshStartApp and take the service from Koin, some
 * after swapping in a BleClient on the fake radio, and some answer HTTP calls through the local
 * server of LocalServerTest. Every test must assign the lateinit service, because tearDown cancels
 * its work after each test; assertions read the frames the app wrote from
 * gatt.writesTo(writeUuid).
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import android.content.Context
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.di.FreshStartApp
import com.dornevik.speedhive.dispatchers.AppDispatcherProvider
import com.dornevik.speedhive.dispatchers.AppScopeImpl
import com.dornevik.speedhive.features.bluetooth.tr2.license.country.SubscriptionRenewalSelectCountryActivity
import com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionActivity
import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductActivityRef
import com.dornevik.speedhive.features.bluetooth.tr2.register.RegisterTransponderActivity
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.contrast
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.features.profile.shownView
import com.dornevik.speedhive.features.profile.tapShown
import com.dornevik.speedhive.features.profile.visibleTexts
import com.dornevik.speedhive.helpers.SpeedhiveConfigProduction
import com.dornevik.speedhive.models.products.accounts.OAuthTokenModel
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.models.products.accounts.UserReturnModel
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.models.transponder.LicenseFile
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.FirmwareRepository
import com.dornevik.speedhive.services.bluetooth.BleClient
import com.dornevik.speedhive.services.bluetooth.BleClientImpl
import com.dornevik.speedhive.services.bluetooth.BluetoothConfig
import com.dornevik.speedhive.services.bluetooth.FakeGatt
import com.dornevik.speedhive.services.bluetooth.FakeRxBleClient
import com.dornevik.speedhive.services.bluetooth.fakeDevice
import com.dornevik.speedhive.services.bluetooth.fakeScanResult
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2AdvertisementData
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse
import com.dornevik.speedhive.services.bluetooth.tr2Advertisement
import com.google.gson.Gson
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * TR2 product over Bluetooth: the product screen connects and shows what the transponder reports;
 * details, licence, firmware update and diagnostics requests through TR2BluetoothServiceImpl on
 * BleClientImpl as HardwareModule wires them, against a scripted transponder. The subscriptions to
 * order are listed from the (local) price list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Tr2ProductTest : LocalServerTest() {

    /**
     * The scripted answers and any unprompted frames are notified on this characteristic.
     */
    private val notifyUuid = BluetoothConfig.TR2_SERVICE_NOTIFY_UUID.uuid
    /**
     * Every frame the app writes is recorded under this characteristic, and the tests check those
     * frames.
     */
    private val writeUuid = BluetoothConfig.TR2_SERVICE_WRITE_UUID.uuid
    private val mac = "00:11:22:33:44:10"
    private val number = 123456
    /**
     * Assigned in every test, either by start() or from Koin; tearDown reads it, so a test that
     * left it unset would fail there.
     */
    private lateinit var service: TR2BluetoothServiceImpl

    /** The transponder: answers info, licence and firmware requests like the device does. */
    private val gatt = FakeGatt { _, request ->
        val answer: ByteArray? = when (request[0].toInt()) {
            // Info answer: the transponder number fills bytes 1 to 3, least significant first, so
            // 123456 (0x01E240) gives 0x40, 0xE2, 0x01. The info test expects the rest of the
            // frame to read as firmware 2.3.0 and 365 licence days.
            0 -> byteArrayOf(0, number.toByte(), (number shr 8).toByte(), (number shr 16).toByte(), 1, 3, 2, 0, 1,
                0x40, 0x1F, 0x6D, 0x01, 0x50, 0x1F, 0, 0, 30, 0)
            // The licence answer echoes the part index from request byte 1, so each of the two
            // parts gets its own reply.
            6 -> byteArrayOf(6, request[1], 1, 0x40, 0x1F, 0x6D, 0x01, 1, 0)
            1 -> {
                // The block index is little-endian in request bytes 1 and 2. Masking with 0xFF
                // stops sign extension, so 0xFF, 0xFF gives 65535 and not -1.
                val index = (request[1].toInt() and 0xFF) or ((request[2].toInt() and 0xFF) shl 8)
                // Block 0xFFFF closes the update and draws the 101, 0x03 frame, which the firmware
                // test expects to end the connection with reason UpdateCompleted. Any other block
                // is acknowledged with the next index, cut to one byte.
                if (index == 0xFFFF) byteArrayOf(101, 0x03) else byteArrayOf(1, (index + 1).toByte(), 0)
            }
            else -> null
        }
        // Commands without a script get no answer, and the empty list means nothing is notified.
        listOfNotNull(answer?.let { notifyUuid to it })
    }

    /**
     * Builds the service by hand and advertises the given firmware major (2 by default) in the
     * scan. A test can pass another device to be mapped to the MAC.
     */
    private fun start(firmwareMajor: Int = 2, device: RxBleDevice = fakeDevice(mac, gatt)): TR2DataHelperImpl {
        val rx = FakeRxBleClient(
            devices = mapOf(mac to device),
            scans = Observable.just(fakeScanResult(fakeDevice(mac, gatt), tr2Advertisement(number = number, firmwareMajor = firmwareMajor)))
        )
        val dispatchers = AppDispatcherProvider()
        // The helper is returned so a test can set the firmware file and watch its
        // firmware-not-supported stream.
        val helper = TR2DataHelperImpl()
        service = TR2BluetoothServiceImpl(
            BleClientImpl(rx, dispatchers, AppScopeImpl(dispatchers)), dispatchers, helper, SpeedhiveConfigProduction()
        )
        return helper
    }

    /**
     * Runs after every test and needs service to have been assigned.
     */
    @After
    fun tearDown() = service.cancelOngoingWork()

    /** The product screen for the faked transponder, opened from the rider's products as the profile screen opens it. */
    private fun openProductScreen(): Tr2ProductActivityRef {
        // The same scripted transponder as in start(), but here Koin builds the client instead of
        // the test.
        val rx = FakeRxBleClient(mapOf(mac to fakeDevice(mac, gatt)), Observable.just(fakeScanResult(fakeDevice(mac, gatt), tr2Advertisement(number = number))))
        // Overrides the app's BleClient so the service built by Koin runs on the fake radio. The
        // two get() calls take the dispatchers and scope from the app's modules.
        loadKoinModules(module { single<BleClient> { BleClientImpl(rx, get(), get()) } })
        // Taken from Koin, so tearDown cancels the app's own TR2 service.
        service = GlobalContext.get().get<TR2BluetoothService>() as TR2BluetoothServiceImpl
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Animations off, as on the test device: the connecting chip pulses without end.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // A chip product holding only the transponder number and the type, parsed with Gson.
        val chip = Gson().fromJson("""{"chip":{"codeNr":$number},"type":"tr2kart"}""", ChipProductsModel::class.java)
        return Robolectric.buildActivity(
            Tr2ProductActivityRef::class.java, Tr2ProductActivityRef.newIntent(context, Parcels.wrap(chip))
        ).setup().get()
    }

    @Test
    @Config(application = FreshStartApp::class)
    fun theProductScreenConnectsAndShowsTheBatteryTheTransponderReports() {
        val activity = openProductScreen()

        // On its charger the transponder reports 30 of its 120 hours left.
        val charging = activity.getString(R.string.charging_formatted, "25")
        // 30 of 120 hours is 25%, so the screen must show the charging text with 25; awaitValue
        // keeps polling until the text appears.
        awaitValue { visibleTexts(activity.window.decorView).takeIf { charging in it } }
    }

    @Test
    @Config(application = FreshStartApp::class)
    fun theProductScreenOpensForARiderWithAnEmptySurname() {
        // Signed in as a rider with no nickname whose surname is empty.
        GlobalContext.get().get<Prefs>().saveUserCreds(UserLoginCredentials(OAuthTokenModel(),
            UserReturnModel().apply { userId = "u-1"; givenName = "Alex"; surName = "" }))
        // The same flow as the previous test; it fails if opening the screen breaks on the empty
        // surname.
        val activity = openProductScreen()

        val charging = activity.getString(R.string.charging_formatted, "25")
        awaitValue { visibleTexts(activity.window.decorView).takeIf { charging in it } }
    }

    @Test
    @Config(application = FreshStartApp::class)
    @OptIn(ExperimentalStdlibApi::class)
    fun anUnregisteredTransponderOpensItsRegistration() {
        // Assigned only so that tearDown has a service to cancel.
        service = GlobalContext.get().get<TR2BluetoothService>() as TR2BluetoothServiceImpl
        // Opened as the discovery screen opens a transponder that nobody registered.
        val device = TR2GenericDiscoveredDevice(mac, 0L, "TR2", TR2AdvertisementData(tr2Advertisement(number = number)), DornevikDevice.TR2)
        val activity = Robolectric.buildActivity(RegisterTransponderActivity::class.java,
            RegisterTransponderActivity.newIntent(ApplicationProvider.getApplicationContext(), Parcels.wrap(device))).setup().get()

        val texts = visibleTexts(activity.window.decorView)
        // Each message carries the visible texts, so a failure shows what was on screen.
        assertTrue(texts.toString(), activity.getString(R.string.transponder_number_formatted, number) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.register_transponder) in texts)

        // A TR2 DP's registration steps come up in a sheet that is readable.
        val dp = TR2GenericDiscoveredDevice(mac, 0L, "TR2", TR2AdvertisementData(tr2Advertisement(number = number)), DornevikDevice.TR2DP)
        val wizard = Robolectric.buildActivity(RegisterTransponderActivity::class.java,
            RegisterTransponderActivity.newIntent(ApplicationProvider.getApplicationContext(), Parcels.wrap(dp))).setup().get()
        // Starts the TR2 DP registration. idle lets its sheet finish appearing before the title's
        // contrast is measured.
        wizard.findViewById<View>(R.id.registerTr2dpTransponder).performClick()
        idle(1000)
        // The title's text against its background must reach a contrast ratio of at least 3.
        assertTrue(contrast(wizard.findViewById(R.id.registerTransponderTitle)) >= 3)
    }

    @Test
    @Config(application = FreshStartApp::class)
    fun theSubscriptionsToChooseFromAreReadableChosenOrNot() {
        // Assigned only so that tearDown has a service to cancel.
        service = GlobalContext.get().get<TR2BluetoothService>() as TR2BluetoothServiceImpl
        // Two price-list entries for this transponder number, which the screen shows as price
        // followed by currency.
        server.answer("/usersandproducts-api.example/api/v2/products/chips/price-list/$number", """[{"currency":"EUR","priceWithVat":9.99,
            "productName":"Half a year"},{"currency":"EUR","priceWithVat":19.99,"productName":"One year"}]""")
        val activity = Robolectric.buildActivity(ChooseYourSubscriptionActivity::class.java, ChooseYourSubscriptionActivity.newIntent(
            ApplicationProvider.getApplicationContext(), "$number", "NL", DornevikDevice.TR2)).setup().get()
        val root = activity.window.decorView
        // Waits until the list has loaded from the local server before tapping an entry.
        awaitValue { shownView(root, "19.99 EUR") }
        tapShown(root, "One year")
        // The chosen entry and the unchosen one must both reach a contrast of 4.5.
        listOf("9.99 EUR", "19.99 EUR").forEach { assertTrue(it, contrast(shownView(root, it)!!) >= 4.5) }
    }

    @Test
    @Config(application = FreshStartApp::class)
    fun theCountryStepOpensForAProductWithoutAKnownDevice() {
        // Assigned only so that tearDown has a service to cancel.
        service = GlobalContext.get().get<TR2BluetoothService>() as TR2BluetoothServiceImpl
        // The X2 RaceLink screen opens it so when its product names no device.
        val activity = Robolectric.buildActivity(SubscriptionRenewalSelectCountryActivity::class.java,
            SubscriptionRenewalSelectCountryActivity.newIntent(ApplicationProvider.getApplicationContext(), "$number", null)).setup().get()
        // The country title must be shown even though the device argument is null.
        assertTrue(visibleTexts(activity.window.decorView).toString(), shownView(activity.window.decorView, "Select Your Country") != null)
    }

    @Test
    @Config(application = FreshStartApp::class)
    fun aFirmwareDownloadThatFailsIsReportedAndNotHandedOnAsAFile() {
        // Assigned only so that tearDown has a service to cancel.
        service = GlobalContext.get().get<TR2BluetoothService>() as TR2BluetoothServiceImpl
        // A 404 with an empty body.
        server.answer("/fw.example/tr2.upd", "", status = 404)
        // The download is an Rx stream. It must end in an HttpException without emitting a value,
        // so the caller never gets a file from a failed download.
        val download = FirmwareRepository.getTr2Firmware("${server.url}fw.example/tr2.upd").test()
        download.awaitTerminalEvent(10, TimeUnit.SECONDS)
        download.assertNoValues().assertError(HttpException::class.java)
    }

    @Test
    @Config(application = FreshStartApp::class)
    fun theFirmwareVersionOfATr2DpIsNotTakenFromATr2WithTheSameNumber() {
        // Assigned only so that tearDown has a service to cancel.
        service = GlobalContext.get().get<TR2BluetoothService>() as TR2BluetoothServiceImpl
        // The same transponder number is given a different version for each device type.
        server.answer("/api-gateway.example/version/tr2Firmware/transponder/$number", """{"number":"2.3.0"}""")
        server.answer("/api-gateway.example/version/tr2dpFirmware/transponder/$number", """{"number":"3.1.0"}""")
        // Runs before the lookups so that both versions are read from the answers set just above.
        FirmwareRepository.clearFirmwareVersionCache()
        assertEquals("2.3.0", FirmwareRepository.getFwMetadata(number, DornevikDevice.TR2).blockingFirst().number)
        // A TR2 DP lookup must return its own version even right after a TR2 lookup for the same
        // number.
        assertEquals("3.1.0", FirmwareRepository.getFwMetadata(number, DornevikDevice.TR2DP).blockingFirst().number)
    }

    @Test
    fun connectsReadsDetailsTakesLicenceAndUpdatesFirmware() = runBlocking {
        val helper = start()
        service.discoverAndConnectDevice(number)
        // Waits for Connected before any request, capped at 10 s so a failed connection fails the
        // test instead of hanging it.
        withTimeout(10_000) { service.connectionState.first { it == ConnectionState.Connected } }

        // Asking for info makes the service write command 0, which the fake answers with the info
        // frame.
        service.setRequestState(TR2BluetoothRequestState.INFO)
        val info = withTimeout(10_000) { service.tr2ResponsesFlow.filterIsInstance<TransponderInfoResponse>().first() }
        assertEquals(number, info.transponderNumber)
        assertEquals("2.3.0", info.firmwareVersion)
        assertEquals(365, info.licenseDaysValid)

        // The 36 bytes 0 to 35 become a 72-character hex string inside the LicenseFile.
        val licence = ByteArray(36) { it.toByte() }
        val answer = withTimeout(10_000) {
            service.setLicense(LicenseFile(number, licence.joinToString("") { "%02X".format(it) })).first()
        }
        assertTrue(answer.isValidLicenseReceived)
        // The licence goes out as two command-6 writes, each holding the part index and then 18
        // bytes (2 × 18 = 36).
        val parts = gatt.writesTo(writeUuid).filter { it[0] == 6.toByte() }
        assertArrayEquals(byteArrayOf(6, 0) + licence.copyOfRange(0, 18), parts[0])
        assertArrayEquals(byteArrayOf(6, 1) + licence.copyOfRange(18, 36), parts[1])

        // 40 bytes valued 1 to 40, so byte i holds i + 1.
        helper.firmwareFile = ByteArray(40) { (it + 1).toByte() }
        service.setRequestState(TR2BluetoothRequestState.FIRMWARE_UPDATE)
        // The update ends with a disconnect rather than a response, so the test waits on the
        // connection state.
        val end = withTimeout(10_000) { service.connectionState.filterIsInstance<ConnectionState.Disconnected>().first() }
        assertEquals("UpdateCompleted", end.reason)
        val blocks = gatt.writesTo(writeUuid).filter { it[0] == 1.toByte() }
        // 40 bytes in 16-byte blocks make blocks 0, 1 and 2 (16 + 16 + 8), followed by the 0xFFFF
        // end block.
        assertEquals(listOf(0, 1, 2, 0xFFFF), blocks.map { (it[1].toInt() and 0xFF) or ((it[2].toInt() and 0xFF) shl 8) })
        // The payload sits at bytes 3 to 18 of each block frame, after the command and the index;
        // block 1 carries file bytes 16 to 31.
        assertArrayEquals(helper.firmwareFile!!.copyOfRange(16, 32), blocks[1].copyOfRange(3, 19))
        // The last block holds file bytes 32 to 39 (values 33 to 40), padded to 16 bytes with
        // 0xFF.
        assertArrayEquals(ByteArray(8) { (33 + it).toByte() } + ByteArray(8) { -1 }, blocks[2].copyOfRange(3, 19))
    }

    @Test
    fun diagnosticsAskForEveryChunk() = runBlocking {
        start()
        service.discoverAndConnectDevice(number)
        withTimeout(10_000) { service.connectionState.first { it == ConnectionState.Connected } }
        service.setRequestState(TR2BluetoothRequestState.LOG_DIAGNOSTICS)
        // The fake never answers command 7, yet six of them must be written; the loop polls every
        // 50 ms.
        withTimeout(10_000) { while (gatt.writesTo(writeUuid).count { it[0] == 7.toByte() } < 6) delay(50) }
        val commands = gatt.writesTo(writeUuid).map { it.toList() }
        // The exact order of all commands written after connecting and asking for diagnostics.
        assertEquals(listOf(0, 2, 5, 7, 7, 7, 7, 7, 7), commands.map { it[0].toInt() })
        // The six command-7 writes carry six distinct second bytes, one for each chunk.
        assertEquals(6, commands.filter { it[0] == 7.toByte() }.map { it[1] }.toSet().size)
    }

    @Test
    fun aTransponderThatDisconnectsOnLowBatteryIsNotReconnected() = runBlocking {
        start()
        service.discoverAndConnectDevice(number)
        withTimeout(10_000) { service.connectionState.first { it == ConnectionState.Connected } }
        // Notified without any request; the test treats this frame as a disconnect for low
        // battery.
        gatt.notify(notifyUuid, byteArrayOf(101, 0x04))
        withTimeout(10_000) { service.connectionState.first { it is ConnectionState.Disconnected } }
        // Nothing may reconnect for 3 s; withTimeoutOrNull returns null when Connected never
        // comes.
        assertNull(withTimeoutOrNull(3_000) { service.connectionState.first { it == ConnectionState.Connected } })
    }

    @Test
    fun notificationsThatFailToStartDoNotCrashTheApp() = runBlocking {
        // Uncaught exceptions from any thread are collected here instead of crashing the runner,
        // and the old handler is put back in finally.
        val crashes = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // The link comes up, but the transponder's notifications can't be set up.
            val link = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RxBleConnection::class.java)) { _, m, a ->
                if (m.name == "setupNotification") Observable.error<Observable<ByteArray>>(BleDisconnectedException(mac))
                else m.invoke(gatt.connection, *(a ?: emptyArray()))
            }
            // Every call except establishConnection is forwarded to this plain fake device.
            val plain = fakeDevice(mac, gatt)
            // establishConnection emits the link whose notifications fail and then never
            // completes, so the connection stays up.
            start(device = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RxBleDevice::class.java)) { _, m, a ->
                if (m.name == "establishConnection") Observable.just(link).concatWith(Observable.never())
                else m.invoke(plain, *(a ?: emptyArray()))
            } as RxBleDevice)
            service.discoverAndConnectDevice(number)
            withTimeout(10_000) { service.connectionState.first { it == ConnectionState.Connected } }
            // The state must reach Connected, and no exception may have escaped as uncaught.
            assertTrue(crashes.toString(), crashes.isEmpty())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun unsupportedFirmwareIsNotConnected() = runBlocking {
        // The scan advertises firmware major 9.
        val helper = start(firmwareMajor = 9)
        // Subscribed before the connect so that the test sees what is emitted during it.
        val notSupported = helper.tr2FirmwareNotSupported.test()
        service.discoverAndConnectDevice(number)
        notSupported.awaitCount(1).assertValue(true)
        // Gives a late connection time to appear before the state is checked.
        delay(500)
        assertFalse(service.connectionState.value == ConnectionState.Connected)
        // Nothing at all may have been written to the transponder.
        assertTrue(gatt.written.isEmpty())
    }
}
