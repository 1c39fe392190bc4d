/*
 * Registers a TR2 transponder to a user and keeps its license and real-time clock in line with the
 * gateway server, exposing each job as a cold Flow moved to the IO dispatcher because the gateway
 * calls block for their first value. Full registration claims the transponder, syncs the clock,
 * downloads the license file and writes it to the device over Bluetooth, emitting Loading and then
 * Success or a typed Failed state. Each license the device answers to is kept in an in-memory map
 * by transponder number, which getLatestLicense reads back.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.register

import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.models.DataResult
import com.dornevik.speedhive.models.transponder.ClaimTransponderStatus
import com.dornevik.speedhive.models.transponder.LicenseFile
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothService
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicenseResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcDateTimeResponse
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import timber.log.Timber

class Tr2InteractorImpl(
    private val dispatchers: DispatcherProvider,
    private val tR2BluetoothService: TR2BluetoothService,
    private val dornevikGatewayApi: DornevikGatewayApi
) : Tr2Interactor {

    /**
     * Filled by both claimTransponderAndTransferLicense and syncLicense, and only after the device
     * has answered setLicense; entries live as long as this instance.
     */
    private val licenseFileMap = mutableMapOf<Int, LicenseFile>()

    override fun getLatestLicense(transponderNumber: Int): LicenseFile? {
        // Null when no license has been written for that number through this instance.
        return licenseFileMap[transponderNumber]
    }

    // Special case to handle devices with an unlimited license, for which a smaller register flow should be run
    override fun claimTransponderAuto(device: TR2GenericDiscoveredDevice, userId: String): Flow<RegistrationState> {
        // An unlimited license needs no license transfer, so only the claim runs; any other device
        // gets the full claim, clock sync and license flow.
        return if (device.advertisementData.licenseUnlimited) {
            claimTransponder(device, userId)
        } else {
            claimTransponderAndTransferLicense(device, userId)
        }
    }

    override fun claimTransponderAndTransferLicense(device: TR2GenericDiscoveredDevice, userId: String): Flow<RegistrationState> {
        return flow {
            emit(RegistrationState.Loading())

            val tvcCode = device.advertisementData.tvc
            val transponderNumber = device.advertisementData.transponderNumber

            // The require sits inside runCatching, so a non-OK claim status is reported as
            // RegistrationFailed just like a network error.
            val claimTransponderResult = runCatching {
                val claimTransponderResponse =
                    dornevikGatewayApi.claimTransponder(tvcCode, transponderNumber, transponderNumber, userId).blockingFirst()
                require(claimTransponderResponse.status == ClaimTransponderStatus.OK) {
                    "invalid status: ${claimTransponderResponse.status}"
                }
            }
            val claimError = claimTransponderResult.exceptionOrNull()
            if (claimError != null) {
                Timber.e(claimError)
                // err, claiming transponder failed
                emit(RegistrationState.Failed.RegistrationFailed(claimError))
                return@flow
            }
            Timber.i("Claimed the transponder: $transponderNumber")

            // Sync the RT clock as part of the registration; its result does not stop the flow
            syncRtClock(tvcCode, transponderNumber)
            // Logged even when the clock sync failed or was skipped, since the returned Result is
            // ignored here.
            Timber.i("Synced RTC clock: $transponderNumber")

            val licenseFileResult = runCatching {
                dornevikGatewayApi.getLicense(tvcCode, transponderNumber, transponderNumber).blockingFirst()
            }
            val downloadError = licenseFileResult.exceptionOrNull()
            if (downloadError != null) {
                // err, downloading the license file failed
                Timber.e(downloadError)
                emit(RegistrationState.Failed.DownloadingLicenseFailed(downloadError))
                return@flow
            }

            Timber.i("downloaded license file")
            val downloadedLicenseFile = licenseFileResult.getOrThrow()

            // Gotten a license-file, now send it to TX
            val result = runCatching {
                // After 5000 ms the wait for the device reply is cancelled; runCatching turns the
                // timeout into SetLicenseError.
                withTimeout(5000) {
                    tR2BluetoothService.setLicense(downloadedLicenseFile).first().also {
                        // The map is updated as soon as the device answers, before that answer is
                        // checked below.
                        licenseFileMap[transponderNumber] = downloadedLicenseFile
                    }
                }
            }
            val setLicenseError = result.exceptionOrNull()
            if (setLicenseError != null) {
                // err, sending the license to the transponder failed
                Timber.e(setLicenseError)
                emit(RegistrationState.Failed.SetLicenseError(setLicenseError))
                return@flow
            }

            // Yay, we set the license and now we have to do the final check
            val licenseResponse = result.getOrThrow()
            // An invalid reply throws IllegalArgumentException here, which reaches the catch
            // operator and is emitted as Failed.Unspecified, not SetLicenseError.
            require(licenseResponse.isValidLicenseReceived())
            Timber.i("checked response from TX")
            emit(RegistrationState.Success())
        }.catch { throwable ->
            // err, an unexpected failure during registration
            Timber.e(throwable)
            // Only exceptions not handled by the early returns above arrive here, after Loading
            // has already been emitted.
            emit(RegistrationState.Failed.Unspecified(throwable))
        }.flowOn(dispatchers.io)
    }

    override fun claimTransponder(device: TR2GenericDiscoveredDevice, userId: String): Flow<RegistrationState> {
        return flow {
            emit(RegistrationState.Loading())

            val tvcCode = device.advertisementData.tvc
            val transponderNumber = device.advertisementData.transponderNumber

            // No runCatching here: a transport error or a non-OK status from require propagates to
            // the catch operator, which emits RegistrationFailed.
            dornevikGatewayApi.claimTransponder(tvcCode, transponderNumber, transponderNumber, userId)
                .blockingFirst()
                .also {
                    val status = it.status
                    require(status == ClaimTransponderStatus.OK) {
                        "invalid status: $status"
                    }
                }

            emit(RegistrationState.Success())
        }.catch { throwable ->
            // err, claiming transponder failed
            Timber.e(throwable)
            emit(RegistrationState.Failed.RegistrationFailed(throwable))
        }.flowOn(dispatchers.io)
    }

    /**
     * Reads the device clock and compares it with server time in whole seconds; within one hour it
     * returns success with null, otherwise it asks the gateway to sign the time against the device
     * challenge and writes it to the device. Every failure is logged and returned as a failed
     * Result, never thrown to the caller.
     */
    override suspend fun syncRtClock(tvc: String, transponderNumber: Int): Result<RtcDateTimeResponse?> {
        Timber.d("syncRtClock")

        // sync the RTC clock
        val result = runCatching RunCatching@{

            // retrieve clock
            val rtcComplete = tR2BluetoothService.getRtcComplete().first()

            val timeResourceResponse = dornevikGatewayApi.getTime().blockingFirst()
            // Dividing millis by 1000 drops the fraction; a null millis or a missing RTC reading
            // fails requireNotNull and the whole sync returns failure.
            val serverSeconds = requireNotNull(timeResourceResponse.millis?.div(1000L))
            val rtcTime = requireNotNull(rtcComplete.rtcGetResponse?.getUTCInSeconds())

            val absoluteDiff = abs(rtcTime - serverSeconds)
            Timber.d("Check clock diff absolute: $absoluteDiff ($rtcTime - $serverSeconds)")

            // For example, device 1_700_004_000 and server 1_700_000_000 differ by 4000 s, which
            // is not under 3600, so the clock is reset; a 3000 s gap would return early.
            if (absoluteDiff < TimeUnit.HOURS.toSeconds(1L)) {
                Timber.i("no clock diff")
                // The labelled return makes the runCatching value null, so the result is a success
                // meaning no update was needed.
                return@RunCatching null
            }

            // receive challenge
            val challenge = rtcComplete.rtcChallengeResponse?.challenge

            // retrieve the signed time, based on the received challenge
            val signedTimeResponse = dornevikGatewayApi.getSignedTime(tvc, transponderNumber, transponderNumber, challenge).blockingFirst()

            // enter time into RTC
            withTimeout(3_000) {
                // Logged before setRtc is sent, still inside the 3000 ms limit that applies to the
                // device reply.
                Timber.d("Finished: RTC_SET")
                tR2BluetoothService.setRtc(signedTimeResponse).first()
            }
        }

        // Failures are only logged; the caller inspects the Result itself.
        if (result.isFailure) {
            // log failure
            Timber.w(result.exceptionOrNull(), "failed to syncRtcClock")
        }

        return result
    }

    override fun syncLicense(device: TR2GenericDiscoveredDevice?, transponderLicenseEndDateTime: Long): Flow<DataResult<LicenseResponse>> {
        return flow {
            emit(DataResult.loading())

            // A null device throws here, inside the flow, so it is emitted as DataResult.error
            // after loading.
            val advertisementData = requireNotNull(device).advertisementData

            // Only TR2 and TR2DP devices take part; any other type, or an unlimited license, emits
            // empty and ends the flow.
            val isTr2 = advertisementData.deviceType == DornevikDevice.TR2DP || advertisementData.deviceType == DornevikDevice.TR2

            // TODO how to handle unlimited devices?
            if (!isTr2 || advertisementData.licenseUnlimited) {
                Timber.i("license sync is not required for ${advertisementData.deviceType}")
                emit(DataResult.empty())
                return@flow
            }

            val tvc = advertisementData.tvc
            val transponderNumber = advertisementData.transponderNumber

            val licenseFile: LicenseFile =
                dornevikGatewayApi.getLicense(tvc, transponderNumber, transponderNumber).blockingFirst()

            // Compares the server license end date in epoch milliseconds with the caller's value;
            // a null end date never matches, so the license is written.
            if (licenseFile.getEndDate()?.time == transponderLicenseEndDateTime) {
                Timber.i("license date is in sync")
                emit(DataResult.empty())
                return@flow
            }

            // Same 5000 ms device timeout as registration; a timeout throws and is emitted as an
            // error.
            val response = withTimeout(5000) {
                tR2BluetoothService.setLicense(licenseFile).first().also {
                    licenseFileMap[transponderNumber] = licenseFile
                }
            }

            // An invalid reply fails here after the map has already been updated with this license
            // file.
            require(response.isValidLicenseReceived()) { "Valid License was NOT Received" }

            Timber.i("license was synced")
            emit(DataResult.success(response))
        }.catch { throwable ->
            Timber.e(throwable)
            // Every failure in the block, including the null-device, timeout and validity checks,
            // is reported as DataResult.error rather than thrown to the collector.
            emit(DataResult.error(throwable))
        }.flowOn(dispatchers.io)
    }
}
