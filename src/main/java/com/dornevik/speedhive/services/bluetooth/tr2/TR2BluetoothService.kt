package com.dornevik.speedhive.services.bluetooth.tr2

import com.dornevik.speedhive.models.transponder.LicenseFile
import com.dornevik.speedhive.models.transponder.SignedTime
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicenseResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcDateTimeResponse
import com.polidea.rxandroidble2.RxBleClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Bluetooth access to a TR2 device; connection state, responses and results arrive as kotlinx
 * coroutine flows rather than return values.
 *
 * (TR2BluetoothService.java is the decompiled form of this interface and stays out of the build.)
 */
interface TR2BluetoothService {
    val connectionState: StateFlow<ConnectionState>
    val tr2GenericDiscoveredFlow: StateFlow<TR2GenericDiscoveredDevice?>
    val tr2ResponsesFlow: StateFlow<TR2Response?>
    val bluetoothStateFlow: Flow<RxBleClient.State>
    val isFwUpdating: Boolean

    /** Firmware update progress in percent while an update runs. */
    val fwUpdateProgress: Flow<Int>

    fun discoverAndConnectDevice(transponderNumber: Int)
    fun setRequestState(requestState: TR2BluetoothRequestState)
    fun cancelOngoingWork()

    /** Reads the device clock and its challenge. */
    fun getRtcComplete(): Flow<TR2DataService.RtcComplete>

    /** Sends the license; emits the device's answer to the last license part. */
    fun setLicense(licenseFile: LicenseFile): Flow<LicenseResponse>

    /** Sets the device clock to the signed time; emits the device's answer. */
    fun setRtc(signedTime: SignedTime): Flow<RtcDateTimeResponse>
}
