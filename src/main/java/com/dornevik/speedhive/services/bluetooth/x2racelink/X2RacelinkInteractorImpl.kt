/*
 * Talks to an X2 Racelink device over BLE: it bonds and connects, reads and writes typed
 * characteristics, runs command and response exchanges for license, firmware version and firmware
 * upload, and posts diagnostics to the gateway. Each exchange opens a receiver on a notify
 * characteristic, writes a command, then awaits a typed reply under a timeout, and the receiver is
 * closed by use when the block ends. The device state flow is set only while establishConnection
 * reports Connected. openedConnectionFlow and collectAndSendDiagnostics both read it, so a
 * connection must be established before either can do its work.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import android.content.Context
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.models.diagnostics.DiagnosticLog
import com.dornevik.speedhive.models.diagnostics.Diagnostics
import com.dornevik.speedhive.models.transponder.LicenseFile
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import com.dornevik.speedhive.services.bluetooth.BleClient
import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2Racelink.DiagnosticService
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2Racelink.FirmwareUpdateService
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2Racelink.LicenseService
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2Racelink.SettingsService
import com.dornevik.speedhive.services.bluetooth.x2racelink.dg.SettingsDto
import com.dornevik.speedhive.services.bluetooth.x2racelink.dg.X2RacelinkDiagDto
import com.dornevik.speedhive.utils.IX2RacelinkPinCodeProvider
import com.dornevik.speedhive.utils.bytes.getMd5
import java.io.File
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.flow.take
import timber.log.Timber

/**
 * All BLE traffic goes through bleClient, and all coroutines are launched in the scope below,
 * whose default dispatcher comes from dispatchers.
 */
class X2RacelinkInteractorImpl(
    private val bleClient: BleClient,
    private val pinCodeProvider: IX2RacelinkPinCodeProvider,
    dispatchers: DispatcherProvider,
    private val context: Context,
    private val dornevikGatewayApi: DornevikGatewayApi,
    private val prefs: Prefs
): X2RacelinkInteractor {
    private val excHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
    /**
     * SupervisorJob keeps one failed child, such as a diagnostics upload, from cancelling the
     * other coroutines in this scope, and excHandler logs whatever such a child throws.
     */
    private var scope = CoroutineScope(SupervisorJob() + dispatchers.default + excHandler)
    /**
     * Holds the device whose connection last reported Connected. Any other connection state resets
     * it to null.
     */
    private val device = MutableStateFlow<X2RacelinkDiscoveredDevice?>(null)

    override suspend fun <T : X2RacelinkDto>readFlow(characteristic: NotifyCharacteristic<T>): Flow<T> {
        Timber.d("reading flow $characteristic")
        // Every notification is parsed, and a parse failure throws through getOrThrow, which ends
        // the flow for its collector.
        return bleClient.characteristicFlow(characteristic.uuid)
            .map { characteristic.parseResponse(it).getOrThrow() }
    }

    override suspend fun establishConnection(
        device: X2RacelinkDiscoveredDevice,
        waitForever: Boolean,
        autoBond: Boolean
    ): Flow<ConnectionState> {
        try {
            // Bonding is tried only when asked and when the device is not yet bonded. If no PIN
            // can be computed from the transponder number, the code waits for the device to be
            // bonded another way.
            if (autoBond && !bleClient.isBonded(device.mac)) {
                val pin = pinCodeProvider.calculatePin(device.advData.transponderNumber)
                if (pin != null) {
                    bleClient.attemptToAutoBond(context, device.mac, pin)
                } else {
                    bleClient.waitUntilDeviceIsBonded(context, device.mac)
                }
            }
        } catch (ex: Throwable) {
            // Bonding failures are logged and swallowed, so the connection attempt below still
            // runs.
            Timber.w(ex)
        }

        // Without waitForever the value passed is 5, since 5.seconds.inWholeSeconds counts whole
        // seconds. With waitForever it is Long.MAX_VALUE.
        val timeout = if (waitForever) Long.MAX_VALUE else 5.seconds.inWholeSeconds
        return bleClient
            .connectToDevice(device.mac, timeout)
            .onEach {
                // Runs on each emitted state, so the shared device field is non-null only while
                // the latest state is Connected.
                this.device.value = if (it == ConnectionState.Connected) device else null
            }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun openedConnectionFlow(): Flow<Unit> {
        // Null values are filtered out, so a disconnect emits nothing. For each new device,
        // flatMapLatest cancels the polling for the previous one. The inner flow then polls every
        // 250 ms and emits Unit once the client reports that it is connected.
        return device
            .filterNotNull()
            .flatMapLatest { target ->
                flow {
                    while (!bleClient.isConnectedToDevice(target.mac)) {
                        delay(250.milliseconds)
                    }
                    emit(value = Unit)
                }
            }
    }

    override suspend fun <T : X2RacelinkDto>read(characteristic: RWrnWCharacteristic<T>): T? {
        Timber.d("reading $characteristic")
        // Returns null both when the BLE read yields nothing and when the payload fails to parse.
        return bleClient.readCharacteristic(characteristic.uuid)?.let { characteristic.parseResponse(it) }
            ?.getOrNull()
    }

    override suspend fun<T : X2RacelinkDto>readOnce(characteristic: NotifyCharacteristic<T>): T? {
        Timber.d("reading once $characteristic")
        // Suspends with no timeout until one notification arrives. It yields null if the flow ends
        // empty or if the payload fails to parse.
        return bleClient.characteristicFlow(characteristic.uuid).take(1).singleOrNull()?.let { characteristic.parseResponse(it) }
            ?.getOrNull()
    }

    override suspend fun<T : X2RacelinkDto> write(characteristic: RWrnWCharacteristic<T>, dto: T) {
        // A payload that cannot be prepared throws here, before anything is written.
        val preparedPayload = characteristic.preparePayload(dto).getOrThrow()
        Timber.d("writing to $characteristic : ${preparedPayload.joinToString(",")}")
        bleClient.write(characteristic.uuid, preparedPayload)
    }

    override suspend fun buildDiagnostics(timestamp: Long, data: X2RacelinkAdvertisementData): X2RacelinkDiagDto {
        // The receiver is registered before the command is written, so the reply notification can
        // be captured. A reply that does not come within 5 seconds yields a null status instead of
        // failing the diagnostics.
        val licenseReader = bleClient.withReceiver(LicenseService.LICENSE_N, scope)
        val licenseStatus = licenseReader.use {
            write(LicenseService.LICENSE_R_WNR_W, LicenseCommand.LICENSE_STATUS)
            withTimeoutOrNull(5.seconds) { it.awaitOrNull<LicenseStatus>() }
        }

        val fwReceiver = bleClient.withReceiver(FirmwareUpdateService.READ_N, scope)
        val fwVersion = fwReceiver.use {
            write(FirmwareUpdateService.WRITE_R_WNR_W, FwCommand.VERSION)
            withTimeoutOrNull(5.seconds) { it.awaitOrNull<FwResponse.Version>() }
        }

        // The settings are read one after another, and any characteristic that cannot be read or
        // parsed becomes null in the DTO.
        val settingsDto = SettingsDto(
            canFilters = read(SettingsService.CAN_FILTER_R_WNR_W),
            canIds = read(SettingsService.CAN_IDS_R_WNR_W),
            canRepeatIds = read(SettingsService.CAN_REPEAT_IDS_R_WNR_W),
            canBroadcastIds = read(SettingsService.CAN_BROADCAST_IDS_R_WNR_W),
            canRepeatIntervals = read(SettingsService.CAN_REPEAT_INTERVAL_R_WNR_W),
            antenna = read(SettingsService.ANTENNA_R_WNR_W),
            linkLostTimeout = read(SettingsService.LINK_LOST_TIMEOUT_R_WNR_W),
            canTiming = read(SettingsService.CAN_TIMING_R_WNR_W),
            flags = read(SettingsService.FLAGS_R_WNR_W)
        )

        // readOnce has no timeout, so building diagnostics waits here for the next hardware status
        // notification.
        val hardwareStatusDto = readOnce(DiagnosticService.HARDWARE_STATUS_N)

        return X2RacelinkDiagDto.create(
            settingsDto = settingsDto,
            status = licenseStatus,
            data = data,
            hardwareStatus = hardwareStatusDto,
            version = fwVersion,
            now = timestamp
        )
    }

    /**
     * Runs two phases: start and commit must each be answered with SUCCESS, or require throws.
     * Each await throws if nothing arrives within 5 seconds. The status returned is the one read
     * after the commit, and use closes the receiver on every path.
     */
    override suspend fun setLicense(file: LicenseFile): LicenseStatus? {
        val licenseReceiver = bleClient.withReceiver(LicenseService.LICENSE_N, scope)
        return licenseReceiver.use {
            val (startCommand, commitCommand) = file.toLicenseCommands()

            write(LicenseService.LICENSE_R_WNR_W, startCommand)
            val r1 = withTimeout(5.seconds) { it.await<LicenseResponse>() }
            require(r1.cmdResult == CmdResult.SUCCESS)

            write(LicenseService.LICENSE_R_WNR_W, commitCommand)
            val r2 = withTimeout(5.seconds) { it.await<LicenseResponse>() }
            require(r2.cmdResult == CmdResult.SUCCESS)

            write(LicenseService.LICENSE_R_WNR_W, LicenseCommand.LICENSE_STATUS)
            withTimeout(5.seconds) { it.await<LicenseStatus>() }
        }
    }

    override suspend fun updateFw(file: File, metaMd5sum: String?): Flow<X2FwUpdateState> {
        Timber.d("starting FW update...")
        // The flow is cold, so the receiver is opened and the upload runs only while the flow is
        // collected.
        return flow {
            val fwReceiver = bleClient.withReceiver(FirmwareUpdateService.READ_N, scope)
            fwReceiver.use {
                var md5 = ""
                // If the file cannot be read, or its MD5 differs from metaMd5sum (compared without
                // regard to case), an Error is emitted and no command is sent. When metaMd5sum is
                // null the comparison is skipped.
                val loadedFile = kotlin.runCatching {
                    require(file.canRead())
                    val data = file.readBytes()
                    md5 = data.getMd5()
                    if (metaMd5sum != null && !md5.equals(metaMd5sum, true)) throw IllegalArgumentException("md5hash is invalid")
                    data
                }.onFailure {
                    Timber.w(it)
                    emit(X2FwUpdateState.Error(it))
                }
                if (loadedFile.isFailure) return@use

                val byteArray = loadedFile.getOrThrow()

                // ERASE and then BEGIN must each be answered Ready within 5 seconds before any
                // data chunk is sent.
                write(FirmwareUpdateService.WRITE_R_WNR_W, FwCommand.ERASE)
                withTimeout(5.seconds) { it.await<FwResponse.Ready>() }

                write(FirmwareUpdateService.WRITE_R_WNR_W, FwCommand.BEGIN)
                withTimeout(5.seconds) { it.await<FwResponse.Ready>() }

                // A 100-byte file is sent as chunks starting at 0, 19, 38, 57, 76 and 95, and the
                // last chunk holds 5 bytes. Every chunk must be answered Ready before the next one
                // is sent.
                val chunkSize = 19
                var checkSum = 0u
                var writtenBytes: ByteArray = byteArrayOf()

                val lastProgress = AtomicReference(0)
                val lastTime = AtomicReference(System.currentTimeMillis())
                val estetimatedRemainingTime = AtomicReference(10.minutes)

                for (chunkIndex in 0 until byteArray.size step chunkSize) {
                    val chunk = byteArray.copyOfRange(chunkIndex, (chunkIndex + chunkSize).coerceAtMost(byteArray.size))
                    // Each byte is added as an unsigned value, so 0xFF adds 255 and not -1. The
                    // UInt sum wraps on overflow.
                    chunk.forEach { checkSum += it.toUByte().toUInt() }
                    write(FirmwareUpdateService.WRITE_R_WNR_W, FwCommand.write(chunk))
                    withTimeout(5.seconds) { it.await<FwResponse.Ready>() }
                    val sentBytes = chunkIndex + chunk.size
                    // Collects exactly the bytes that were sent, so their MD5 can be checked
                    // against the file's MD5 after the loop.
                    writtenBytes += chunk

                    val progress = calcProgress(sentBytes, lastProgress, lastTime, estetimatedRemainingTime, byteArray.size)
                    emit(X2FwUpdateState.Uploading(progress, estetimatedRemainingTime.get()))
                }

                val writtenLength = writtenBytes.size
                val writtenMd5 = writtenBytes.getMd5()
                if (md5 != writtenMd5) {
                    Timber.d("md5= $md5 , length = ${byteArray.size}")
                    Timber.d("writtenMd5= $writtenMd5 , writtenLength = $writtenLength")
                    Timber.w("FW update Md5VerificationFail")
                    emit(X2FwUpdateState.Md5VerificationFail)
                    return@use
                }

                Timber.d("FW sending verify cmd")
                write(FirmwareUpdateService.WRITE_R_WNR_W, FwCommand.verify(byteArray.size))
                // A reply of any other FwResponse type fails the cast. The catch at the end of the
                // flow turns that failure into an Error state.
                val verification = withTimeout(5.seconds) { it.await<FwResponse>() } as FwResponse.Verification
                // BOOT is sent only when the device's checksum equals the sum computed locally.
                if (checkSum != verification.checksum) {
                    Timber.d("checksum $checkSum, verification checkSum ${verification.checksum}")
                    Timber.d("FW CheckSumVerificationFail")
                    emit(X2FwUpdateState.CheckSumVerificationFail)
                } else {
                    Timber.d("FW update Success!")
                    write(FirmwareUpdateService.WRITE_R_WNR_W, FwCommand.BOOT)
                    emit(X2FwUpdateState.Success)
                }
            }
        }.catch { emit(X2FwUpdateState.Error(it)) }
    }

    // Logs and re-estimates the remaining time only on even progress values that changed
    private fun calcProgress(
        sentBytes: Int,
        lastProgress: AtomicReference<Int>,
        lastTime: AtomicReference<Long>,
        estetimatedRemainingTime: AtomicReference<Duration>,
        totalBytes: Int
    ): Int {
        // The percentage uses integer division, so 95 of 100 bytes gives 95. lastProgress starts
        // at 0, so the estimate stays at its initial 10 minutes until the first even non-zero
        // percentage.
        val progress = sentBytes * 100 / totalBytes
        if (progress % 2 == 0 && progress != lastProgress.get()) {
            val timeSpentToProduceProgress = System.currentTimeMillis() - lastTime.get()
            // The time since the last update covers about two percent, so it is multiplied by the
            // number of two-percent steps left. At 40% with 3000 ms elapsed this gives 30 × 3000 =
            // 90000 ms, or 1.5 minutes.
            val estTime = ((100 - progress) / 2 * timeSpentToProduceProgress).toDuration(DurationUnit.MILLISECONDS)
            Timber.d("FW update progress: $progress%...")
            estTime.toComponents { minutes, seconds, _ ->
                Timber.d("Estimated remaining time[m:s]: $minutes:$seconds")
            }
            estetimatedRemainingTime.set(estTime)
            lastProgress.set(progress)
            lastTime.set(System.currentTimeMillis())
        }
        return progress
    }

    /**
     * Writes the reset-to-defaults value into the FCC parameters characteristic.
     */
    override suspend fun resetSettings() = write(SettingsService.FCC_PARAMS_R_WNR_W, FccParams.RESET_TO_DEFAULTS)

    override suspend fun collectAndSendDiagnostics(): Result<Unit> {
        return kotlin.runCatching {
            // Fails the Result when no device is currently connected.
            val device = requireNotNull(this.device.value)
            val currentServerUtcTime = runCatching {
                // Server time is preferred, and blockingFirst blocks the calling thread. Any
                // failure falls back to the local clock.
                dornevikGatewayApi.getTime().blockingFirst().millis
            }.getOrNull()
            val timestamp = currentServerUtcTime ?: Date().time

            val dto = buildDiagnostics(timestamp, device.advData)
            // A missing user ID fails the Result before anything is sent.
            val diags = Diagnostics(requireNotNull(prefs.userCreds?.userId), arrayListOf(DiagnosticLog(timestamp, dto)))
            // blockingAwait blocks until the upload finishes. Its errors are captured in the
            // Result and logged below.
            dornevikGatewayApi.sendDiagnostics(
                device.advData.tvc,
                device.advData.transponderNumber,
                diags
            ).blockingAwait()
        }.onFailure {
            Timber.e(it)
        }
    }

    override fun collectAndSendDiagnosticsAsync(): Job {
        // The upload runs in this class's scope. Its Result, which already holds any failure, is
        // discarded, so callers only see the Job.
        return scope.launch { collectAndSendDiagnostics() }
    }
}
