package com.dornevik.speedhive.services.bluetooth.x2racelink

import com.dornevik.speedhive.models.transponder.LicenseFile
import com.dornevik.speedhive.services.bluetooth.x2racelink.dg.X2RacelinkDiagDto

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * The DTO type T returned or accepted follows from the characteristic passed in.
 */
interface X2RacelinkInteractor {

    /**
     * Establish connection with X2 R device pointed by [x2RacelinkDevice]
     */
    suspend fun establishConnection(
        x2RacelinkDevice: X2RacelinkDiscoveredDevice,
        isUserInitiated: Boolean = false,
        keepAlive: Boolean = true
    ): Flow<X2RacelinkConnectedAction>

    suspend fun openedConnectionFlow(): Flow<X2RacelinkConnectedAction>

    suspend fun <T : X2RacelinkDto> readFlow(characteristic: NotifyCharacteristic<T>): Flow<T>

    suspend fun <T : X2RacelinkDto> readOnce(characteristic: NotifyCharacteristic<T>): T
    suspend fun <T : X2RacelinkDto> write(characteristic: RWrnWCharacteristic<T>, value: T)

    suspend fun <T : X2RacelinkDto> read(characteristic: RWrnWCharacteristic<T>): T

    suspend fun buildDiagnostics(
        diagTimeStampInEpochMillis: Long,
        advData: X2RacelinkAdvertisementData
    ): X2RacelinkDiagDto

    suspend fun setLicense(licenseFile: LicenseFile): LicenseStatus?
    suspend fun resetSettings()
    suspend fun updateFw(
        fwFile: File,
        over: String
    ): Flow<X2RacelinkConnectedAction.Complete>

    /**
     * Returns the Job so callers can cancel or join it. The suspend variant below reports its
     * outcome through Result instead.
     */
    fun collectAndSendDiagnosticsAsync(): Job
    suspend fun collectAndSendDiagnostics(): Result<Any?>
}
