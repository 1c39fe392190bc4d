/*
 * Tests the X2 RaceLink Bluetooth code against a scripted FakeGatt device. That device answers
 * writes to the licence and firmware characteristics by notifying replies 50 ms later, and the
 * mutable fields below steer what it replies. connect() wires BleClientImpl and
 * X2RacelinkInteractorImpl over that device and waits for an open connection. The interactor tests
 * then check the exact bytes recorded per characteristic. Two tests drive UI instead: the product
 * screen in MainActivity against the local server, and the onboarding view model fed through
 * RegistrationStateHandler. Work launched into scope is cancelled after each test, and JUnit
 * builds a fresh instance per test, so every field starts over.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.SpeedhiveConstants
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.x2racelink.StepDto
import com.dornevik.speedhive.di.FreshStartApp
import com.dornevik.speedhive.dispatchers.AppDispatcherProvider
import com.dornevik.speedhive.dispatchers.AppScopeImpl
import com.dornevik.speedhive.features.bluetooth.tr2.register.RegistrationState
import com.dornevik.speedhive.features.bluetooth.x2racelink.RegistrationStateHandler
import com.dornevik.speedhive.features.bluetooth.x2racelink.X2RaceLinkOnboardingViewModel
import com.dornevik.speedhive.features.profile.FakeMsal
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.clickText
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.features.profile.visibleTexts
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.products.accounts.OAuthTokenModel
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.models.products.accounts.UserReturnModel
import com.dornevik.speedhive.models.transponder.LicenseFile
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import com.dornevik.speedhive.services.bluetooth.BleClient
import com.dornevik.speedhive.services.bluetooth.BleClientImpl
import com.dornevik.speedhive.services.bluetooth.FakeGatt
import com.dornevik.speedhive.services.bluetooth.FakeRxBleClient
import com.dornevik.speedhive.services.bluetooth.fakeDevice
import com.dornevik.speedhive.services.bluetooth.fakeScanResult
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2Advertisement
import com.dornevik.speedhive.utils.IX2RacelinkPinCodeProviderNoOp
import io.reactivex.Observable
import java.io.File
import java.lang.reflect.Proxy
import java.security.MessageDigest
import java.text.DateFormat
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * X2 RaceLink over Bluetooth: the product screen syncs the licence and its settings send the
 * device's diagnostics; the onboarding lists registration's finished steps and its error; settings,
 * licence sync and firmware update through X2RacelinkInteractorImpl on BleClientImpl, against a
 * scripted device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class X2RaceLinkTest : LocalServerTest() {

    companion object {
        /**
         * Path prefix of the gateway routes answered by the local server in the product-screen
         * test.
         */
        private const val GATEWAY = "/api-gateway.example"

        /**
         * Signs FakeMsal in once before any test of the class; resetMsal undoes it after the last
         * one.
         */
        @BeforeClass
        @JvmStatic
        fun signInService() {
            FakeMsal.signedIn = true
        }

        @AfterClass
        @JvmStatic
        fun resetMsal() = FakeMsal.reset()
    }

    /**
     * Address under which fakeDevice registers the scripted gatt with FakeRxBleClient; the
     * product-screen test also marks it bonded.
     */
    private val mac = "00:11:22:33:44:20"
    /**
     * Only writes to these two characteristics get replies; writes to any other uuid are recorded
     * but answered with nothing.
     */
    private val licenceUuid = X2Racelink.LicenseService.LICENSE_R_WNR_W.uuid
    private val fwUuid = X2Racelink.FirmwareUpdateService.WRITE_R_WNR_W.uuid
    private val scope = CoroutineScope(Dispatchers.Default)

    /** Checksum the device reports after verify; null means the sum of what it received. */
    private var reportedChecksum: Int? = null
    /**
     * Running sum of every payload byte of firmware command 3, each taken unsigned, so byte -56
     * adds 200; command 4 reports it unless reportedChecksum is set.
     */
    private var received = 0
    /**
     * When set, licence command 1 is answered with -1 and held never changes.
     */
    private var refuseLicence = false

    /** Start and days (from 2000-01-01) of the licence the device holds, and of one it is sent. */
    private var held = 8000 to 365
    private var sent = 8000 to 365

    /** The device: answers each command a moment later, as over the air. */
    private val gatt: FakeGatt = FakeGatt { uuid, cmd ->
        val answers = answer(uuid, cmd)
        // answer runs synchronously inside the write, so state such as held is read at write time;
        // only the notifications are delayed, on their own thread, and the lambda returns no
        // inline reply.
        Thread { Thread.sleep(50); answers.forEach { (to, bytes) -> gatt.notify(to, bytes) } }.start()
        emptyList()
    }

    /**
     * Maps one written command to the notifications the device sends back. For licence command 1
     * the reply is 1, or -1 when refused. Any other licence command gets 2, then held's start and
     * days, each as two little-endian bytes, then 1. For the default 8000 to 365 that is 2, 0x40,
     * 0x1F, 0x6D, 0x01, 1.
     */
    private fun answer(uuid: UUID, cmd: ByteArray): List<Pair<UUID, ByteArray>> =
        when (uuid) {
            licenceUuid -> listOf(
                X2Racelink.LicenseService.LICENSE_N.uuid to when {
                    cmd[0] == 1.toByte() && refuseLicence -> byteArrayOf(-1)
                    // The second byte marks the half: 0 for the first 18 licence bytes, 1 for the
                    // last. The device takes on the sent licence only once the second half is
                    // accepted.
                    cmd[0] == 1.toByte() -> byteArrayOf(1).also { if (cmd[1] == 1.toByte()) held = sent }
                    else -> byteArrayOf(2, held.first.toByte(), (held.first shr 8).toByte(), held.second.toByte(), (held.second shr 8).toByte(), 1)
                }
            )
            fwUuid -> {
                // Only command 3 carries image bytes after its opcode; the sum feeds the checksum
                // that command 4 returns.
                if (cmd[0] == 3.toByte()) cmd.drop(1).forEach { received += it.toInt() and 0xFF }
                when (cmd[0].toInt()) {
                    // Commands 1, 2 and 3 are each acknowledged with the single byte 5 on READ_N.
                    1, 2, 3 -> listOf(X2Racelink.FirmwareUpdateService.READ_N.uuid to byteArrayOf(5))
                    // Version 1.4 (minor, then major).
                    7 -> listOf(X2Racelink.FirmwareUpdateService.READ_N.uuid to byteArrayOf(7, 0, 4, 0, 1, 0) + ByteArray(14))
                    // Command 4 is answered with 4 and a 32-bit little-endian checksum. For the
                    // 40-byte image 200..239 the sum is 40·200 + 780 = 8780, which is sent as
                    // 0x4C, 0x22, 0, 0.
                    4 -> {
                        val sum = reportedChecksum ?: received
                        listOf(X2Racelink.FirmwareUpdateService.READ_N.uuid to
                                byteArrayOf(4, sum.toByte(), (sum shr 8).toByte(), (sum shr 16).toByte(), (sum shr 24).toByte()))
                    }
                    else -> emptyList()
                }
            }
            else -> emptyList()
        }

    /**
     * Builds a JDK dynamic proxy of interface T whose every method throws, naming the method. The
     * interactor tests fail if they reach the gateway API or Prefs.
     */
    private inline fun <reified T> notCalled(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("${m.name} not expected") } as T

    /**
     * Connects an interactor to the scripted device with advertised number 4242. It blocks until
     * openedConnectionFlow emits, or fails after 10 s.
     */
    private fun connect(): X2RacelinkInteractorImpl = runBlocking {
        val dispatchers = AppDispatcherProvider()
        val client = BleClientImpl(FakeRxBleClient(mapOf(mac to fakeDevice(mac, gatt))), dispatchers, AppScopeImpl(dispatchers))
        val interactor = X2RacelinkInteractorImpl(
            client, IX2RacelinkPinCodeProviderNoOp, dispatchers, ApplicationProvider.getApplicationContext(),
            notCalled<DornevikGatewayApi>(), notCalled<Prefs>()
        )
        val device = X2RacelinkDiscoveredDevice(
            mac, null, X2RacelinkAdvertisementData(tr2Advertisement(model = 6, number = 4242)),
            deviceType = DornevikDevice.X2_RACELINK_CLUB
        )
        // The connection flow is launched in scope rather than collected here, since collecting
        // would not return. It keeps running until tearDown cancels scope.
        interactor.establishConnection(device, waitForever = false, autoBond = false).launchIn(scope)
        withTimeout(10_000) { interactor.openedConnectionFlow().first() }
        interactor
    }

    /**
     * Every payload written to uuid, in write order, as FakeGatt recorded it.
     */
    private fun writes(uuid: UUID) = gatt.writesTo(uuid)

    /**
     * Stops the connection flows and collectors the tests launched, so no background work outlives
     * the test.
     */
    @After
    fun tearDown() = scope.cancel()

    @Test
    @Config(application = FreshStartApp::class)
    fun theProductScreenSyncsTheLicenceAndItsSettingsSendWhatTheDeviceReports() {
        // The licence below: 36 bytes in hex ("AB" × 36), starting on day 9000 and valid 25000
        // days, so it ends on day 34000.
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The device holds a licence until 2079; the rider's subscription, renewed on the server,
        // runs until 2093 and is to be synced.
        held = 9000 to 20000
        sent = 9000 to 25000
        // The server's licence routes are registered for number 4242; held and sent are set above.
        server.answer("$GATEWAY/transponder/4242/license", """{"number":4242,"license":"${"AB".repeat(36)}","startdate":9000,"daysvalid":25000,"enddate":34000}""")
        server.answer("$GATEWAY/products/4242/0", "{}")
        server.answer("$GATEWAY/version/x2LinkFirmware/racelink/4242", """{"number":"1.4"}""")
        server.answer(
            "/usersandproducts-api.example/api/v2/accounts/u-1/products",
            """{"products":[{"chip":{"codeNr":4242},"type":"racelinkv2clubflex","subscription":{"expires":"2093-01-01","transponderEndDate":"2079-05-26"}}]}"""
        )
        UserPreferencesHelper.setUserLoginCredentials(context, UserLoginCredentials(OAuthTokenModel(), UserReturnModel().apply { userId = "u-1" }))
        // The scan result advertises the licence the device holds before any sync.
        val advertisement = tr2Advertisement(model = 6, number = 4242, licenceStart = 9000, licenceDays = 20000)
        val rx = FakeRxBleClient(mapOf(mac to fakeDevice(mac, gatt)), Observable.just(fakeScanResult(fakeDevice(mac, gatt), advertisement)))
        // Overrides the app's BleClient so the screen scans through FakeRxBleClient and finds this
        // one advertisement.
        loadKoinModules(module { single<BleClient> { BleClientImpl(rx, get(), get()) } })
        // The device is marked bonded under this address through Robolectric's shadow.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).setBondState(BluetoothDevice.BOND_BONDED)
        // Animations off, as on the test device: the connecting chip pulses without end.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // MainActivity is built and the main looper idled before the product details for serial
        // 4242 are opened.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        activity.rootNavigator.open(SpeedhiveScreen.X2RacelinkProductDetails, "?serialNumber=4242", true)

        // The server's licence is sent once; synced, the screen shows the one the device now holds,
        // and keeps it when it draws the licence again.
        val root = activity.window.decorView
        // The expected end date: 2000-01-01 plus 34000 days, as a medium date in the default
        // locale.
        val until = DateFormat.getDateInstance(DateFormat.MEDIUM).format(SpeedhiveConstants.YEAR_2000.plusDays(34000).toDate())
        val toSync = activity.getString(R.string.please_sync_subscription)
        // Waits until the synced end date shows and the please-sync prompt is gone.
        awaitValue { visibleTexts(root).takeIf { until in it && toSync !in it } }
        // Leaves time for the screen to read and draw the licence again before checking that the
        // synced date survives.
        Thread.sleep(2500)
        idle()
        assertTrue(visibleTexts(root).toString(), until in visibleTexts(root))
        // Two command-1 writes are the two halves of a single send, so the licence went out
        // exactly once.
        assertEquals(2, writes(licenceUuid).count { it[0] == 1.toByte() })

        clickText(root, activity.getString(R.string.racelink_settings))
        val save = activity.getString(R.string.save)
        awaitValue { visibleTexts(root).takeIf { save in it } }
        clickText(root, save)
        val hardwareStatus = byteArrayOf(0, 0, 0, 0, 0, 0, 80, 0)
        // Each try notifies a hardware status again, until a diagnostics POST reaches the local
        // server.
        val sentDiagnostics = awaitValue {
            gatt.notify(X2Racelink.DiagnosticService.HARDWARE_STATUS_N.uuid, hardwareStatus)
            server.requests.firstOrNull { it.startsWith("POST $GATEWAY/diagnostics") }
        }
        // The posted body must carry the version from the command-7 reply (1.4) and the days of
        // the synced licence (25000).
        assertTrue(sentDiagnostics, """"firmware_version":"1.4"""" in sentDiagnostics && """"days_valid":25000""" in sentDiagnostics)
    }

    @Test
    @Config(application = FreshStartApp::class)
    fun registrationShowsEachFinishedStepThenTheErrorAndANewRunClearsThem() = runBlocking {
        // The onboarding of a RaceLink Club with no serial known: it waits on its start screen.
        val model = GlobalContext.get().get<X2RaceLinkOnboardingViewModel> { parametersOf(-1, false, 6) }
        // The collector runs on Dispatchers.Default while the test thread reads, hence a
        // concurrent list.
        val shown = CopyOnWriteArrayList<List<StepDto>>()
        // Each emission is copied, so a list the model changes later cannot alter an earlier
        // snapshot.
        scope.launch { model.finishedRegSteps.collect { shown += it.toList() } }
        // Waits for the first emission, so the handler calls below come after the collector is
        // attached.
        awaitValue { shown.firstOrNull() }
        val handle = RegistrationStateHandler(model)
        val step = StepDto(R.string.registration_completed)

        // A Loading with a text adds that step as finished; a Failed then appends an error step. A
        // Loading without text empties the list.
        handle(RegistrationState.Loading(R.string.registration_completed))
        awaitValue { shown.last().takeIf { it == listOf(step) } }
        handle(RegistrationState.Failed.Unspecified(Exception("no answer")))
        awaitValue { shown.last().takeIf { it == listOf(step, StepDto(R.string.error_retry, isError = true)) } }
        handle(RegistrationState.Loading())
        awaitValue { shown.last().takeIf { it.isEmpty() } }
        Unit
    }

    @Test
    fun settingsAreReadAndWrittenInTheDeviceLayout() = runBlocking {
        val interactor = connect()
        val filterUuid = X2Racelink.SettingsService.CAN_FILTER_R_WNR_W.uuid
        // Eight bytes read back as four 16-bit little-endian values: FF 07 → 0x7FF first and FF FF
        // → 0xFFFF last.
        gatt.readValues[filterUuid] = byteArrayOf(0xFF.toByte(), 0x07, 0, 0, 0x23, 0x01, 0xFF.toByte(), 0xFF.toByte())

        val filters = interactor.read(X2Racelink.SettingsService.CAN_FILTER_R_WNR_W)!!
        assertEquals(0x7FF, filters.filter0Id.toInt())
        assertEquals(0xFFFF, filters.filter1Mask.toInt())

        // The four values after null are written in order, each as two little-endian bytes: 0x123
        // → 23 01, 0x7FF → FF 07, 0 → 00 00, 1 → 01 00.
        interactor.write(X2Racelink.SettingsService.CAN_FILTER_R_WNR_W, CanFilterSettings(null, 0x123u, 0x7FFu, 0u, 1u))
        assertArrayEquals(byteArrayOf(0x23, 0x01, 0xFF.toByte(), 0x07, 0, 0, 1, 0), writes(filterUuid).single())
    }

    @Test
    fun licenceIsSentInTwoPartsAndTheNewStatusRead() = runBlocking {
        val interactor = connect()
        // 36 distinct bytes, given to LicenseFile as upper-case hex.
        val licence = ByteArray(36) { (it * 3).toByte() }

        val status = interactor.setLicense(LicenseFile(4242, licence.joinToString("") { "%02X".format(it) }))!!

        assertTrue(status.isValid)
        assertEquals(8000, status.startDateFrom2000)
        assertEquals(365, status.durationDays)
        val sent = writes(licenceUuid)
        // First half with opcode 1 and part 0, second half with part 1, then a bare 2 that asks
        // for the status. The status is held's default 8000 and 365, since sent equals it.
        assertArrayEquals(byteArrayOf(1, 0) + licence.copyOfRange(0, 18), sent[0])
        assertArrayEquals(byteArrayOf(1, 1) + licence.copyOfRange(18, 36), sent[1])
        assertArrayEquals(byteArrayOf(2), sent[2])
    }

    @Test
    fun aRefusedLicenceIsNotCommitted() = runBlocking {
        refuseLicence = true
        val interactor = connect()
        // The device refuses the first half, setLicense fails, and the second half is never
        // written.
        val result = runCatching { interactor.setLicense(LicenseFile(4242, "AB".repeat(36))) }
        assertTrue(result.isFailure)
        assertEquals(1, writes(licenceUuid).size)
    }

    @Test
    fun firmwareIsUploadedVerifiedAndBooted() = runBlocking {
        val interactor = connect()
        // Bytes 200..239, so the checksum example above applies. The file is deleted when the JVM
        // exits.
        val image = ByteArray(40) { (200 + it).toByte() }
        val file = File.createTempFile("x2r", ".bin").apply { writeBytes(image); deleteOnExit() }

        // The md5 of the image, upper-cased, is passed as the expected hash; toList gathers every
        // state until the flow ends.
        val states = interactor.updateFw(file, md5(image).uppercase()).toList()

        assertEquals(X2FwUpdateState.Success, states.last())
        assertEquals(100, (states[states.size - 2] as X2FwUpdateState.Uploading).progress)
        val commands = writes(fwUuid)
        // Start commands 1 and 2, three data writes, verify 4, then 6 only after the checksum
        // matched. The version command 7 is not sent.
        assertEquals(listOf(1, 2, 3, 3, 3, 4, 6), commands.map { it[0].toInt() })
        assertArrayEquals(image, commands.filter { it[0] == 3.toByte() }.map { it.drop(1) }.flatten().toByteArray())
        // The verify command carries the image length, 40, as a 32-bit little-endian value.
        assertArrayEquals(byteArrayOf(4, 40, 0, 0, 0), commands[5])
    }

    @Test
    fun firmwareIsNotBootedWhenTheDeviceChecksumDiffers() = runBlocking {
        // The device then reports 1 instead of the sum of what it received.
        reportedChecksum = 1
        val interactor = connect()
        val file = File.createTempFile("x2r", ".bin").apply { writeBytes(ByteArray(20) { 7 }); deleteOnExit() }

        // No expected hash is given, so the upload goes ahead and only the device's checksum can
        // stop it.
        val states = interactor.updateFw(file, null).toList()

        assertEquals(X2FwUpdateState.CheckSumVerificationFail, states.last())
        assertTrue(writes(fwUuid).none { it[0] == 6.toByte() })
    }

    @Test
    fun aDamagedImageIsNotSentAtAll() = runBlocking {
        val interactor = connect()
        val file = File.createTempFile("x2r", ".bin").apply { writeBytes(ByteArray(20) { 7 }); deleteOnExit() }

        // This hash does not match the file, so the flow ends with one Error and no firmware
        // command is written.
        val states = interactor.updateFw(file, "00112233445566778899aabbccddeeff").toList()

        assertTrue(states.single() is X2FwUpdateState.Error)
        assertTrue(writes(fwUuid).isEmpty())
    }

    /**
     * Lower-case hex md5, in the format the firmware tests pass to updateFw.
     */
    private fun md5(bytes: ByteArray) =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
