package com.dornevik.speedhive.features.bluetooth.tr2.register

import com.dornevik.speedhive.models.DataResult
import com.dornevik.speedhive.models.transponder.LicenseFile
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicenseResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcDateTimeResponse
import kotlinx.coroutines.flow.Flow

/**
 * Claims a TR2 transponder for a user and keeps its license and clock in sync with the server.
 *
 * (Tr2Interactor.java is the decompiled form of this interface and stays out of the build.)
 */
interface Tr2Interactor {
    fun claimTransponder(device: TR2GenericDiscoveredDevice, userId: String): Flow<RegistrationState>

    fun claimTransponderAndTransferLicense(device: TR2GenericDiscoveredDevice, userId: String): Flow<RegistrationState>

    fun claimTransponderAuto(device: TR2GenericDiscoveredDevice, userId: String): Flow<RegistrationState>

    fun getLatestLicense(transponderNumber: Int): LicenseFile?

    fun syncLicense(device: TR2GenericDiscoveredDevice?, transponderLicenseEndDateTime: Long): Flow<DataResult<LicenseResponse>>

    /**
     * Sets the device clock from the server's signed time when it is off by an hour or more;
     * the result holds the device's answer, or null when the clock was in sync.
     */
    suspend fun syncRtClock(tvc: String, transponderNumber: Int): Result<RtcDateTimeResponse?>
}
