package com.dornevik.speedhive.services.bluetooth.tr2

import com.dornevik.speedhive.models.version.DeviceFirmwareMetadata
import com.dornevik.speedhive.services.bluetooth.tr2.models.firmware.FirmwareUpdateResponse
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds firmware update state: the file, its metadata, the current block index, the last device
 * response and whether the final message was sent.
 *
 * (TR2DataHelper.java is the decompiled form of this interface and stays out of the build.)
 */
interface TR2DataHelper {
    @Deprecated("Deprecated")
    val firmwareResponse: PublishSubject<FirmwareUpdateResponse>
    val firmwareResponseStateFlow: StateFlow<FirmwareUpdateResponse?>
    val tr2FirmwareNotSupported: PublishSubject<Boolean>
    var firmwareFile: ByteArray?
    var firmwareMetadata: DeviceFirmwareMetadata?
    var firmwareUpdateResponse: FirmwareUpdateResponse?
    var finalMessageSend: Boolean

    fun clearFirmwareUpdate()
    fun getFirmwareBlockIndex(): Int
    fun getFirmwareChunkForBlockIndex(index: Int): ByteArray?
    fun calculateFirmwareUpdatePercentage(): Int
    fun tr2FirmwareNotSupported()
}
