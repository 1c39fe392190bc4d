/*
 * Tracks one firmware transfer to a TR2 device: the firmware bytes, their metadata and the
 * device's latest response. Each response set on firmwareUpdateResponse is published to both the
 * Rx subject and the state flow. Its nextRequestIndex drives getFirmwareBlockIndex, which picks
 * the next 16-byte block, or 0xFFFF once the file is used up. getFirmwareChunkForBlockIndex then
 * returns that block, padded with 0xFF. Progress depends on a first offset recorded while walking
 * the blocks, so clearFirmwareUpdate resets it between transfers.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import com.dornevik.speedhive.models.version.DeviceFirmwareMetadata
import com.dornevik.speedhive.services.bluetooth.tr2.models.firmware.FirmwareUpdateResponse
import com.dornevik.speedhive.utils.bytes.ByteBufferUtils

import io.reactivex.subjects.PublishSubject

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

private const val FIRMWARE_CHUNK_SIZE = 16
private const val FIRMWARE_HEADER_SIZE = 48

class TR2DataHelperImpl : TR2DataHelper {
    private val fwResponseFlow = MutableStateFlow<FirmwareUpdateResponse?>(null)

    @Deprecated("Deprecated")
    override val firmwareResponse: PublishSubject<FirmwareUpdateResponse> = PublishSubject.create()
    override val firmwareResponseStateFlow: StateFlow<FirmwareUpdateResponse?> = fwResponseFlow.asStateFlow()

    override val tr2FirmwareNotSupported: PublishSubject<Boolean> = PublishSubject.create()

    override var firmwareFile: ByteArray? = null
    override var firmwareMetadata: DeviceFirmwareMetadata? = null
    /**
     * Only non-null values are published, so clearing this leaves the last response in both
     * streams.
     */
    override var firmwareUpdateResponse: FirmwareUpdateResponse? = null
        set(value) {
            field = value
            if (value != null) {
                firmwareResponse.onNext(value)
                fwResponseFlow.value = value
            }
        }

    override var finalMessageSend = false

    override fun clearFirmwareUpdate() {
        firmwareUpdateResponse = null
        firmwareFile = null
        firmwareMetadata = null
        finalMessageSend = false

        firstBlockIndex = 0
    }

    override fun getFirmwareBlockIndex(): Int {
        val nrBlock = firmwareUpdateResponse?.nextRequestIndex

        var blockIndex = nrBlock ?: 0

        // Without a file, the requested index is returned unchanged and no end check is made.
        val fwFileLength = firmwareFile?.size ?: return blockIndex

        val fwIndex = blockIndex * FIRMWARE_CHUNK_SIZE

        // Records, once per transfer, the byte offset (not the block index) of the first request
        // past the 48-byte header; for example, index 4 gives 64.
        if (fwIndex > FIRMWARE_HEADER_SIZE && firstBlockIndex == 0)
            firstBlockIndex = fwIndex

        // Past the end of the file: signal the final block
        if (fwIndex >= fwFileLength) {
            // For example, with a 100-byte file and request 7, the offset is 112, which is at
            // least 100, so 0xFFFF is returned.
            finalMessageSend = true
            blockIndex = 0xFFFF
        }

        return blockIndex
    }

    override fun getFirmwareChunkForBlockIndex(index: Int): ByteArray? {
        firmwareFile?.let { fwFileContent ->
            val lenFwFile = fwFileContent.size

            val startCodeIdx = index * FIRMWARE_CHUNK_SIZE
            val endCodeIdx = startCodeIdx + FIRMWARE_CHUNK_SIZE

            if (startCodeIdx >= lenFwFile) {
                val blkData = ByteBuffer.allocate(FIRMWARE_CHUNK_SIZE).order(ByteOrder.LITTLE_ENDIAN)

                // Fill the whole block with 0xFF
                for (i in 1..FIRMWARE_CHUNK_SIZE)
                    ByteBufferUtils.putUnsignedByte(blkData, 0xFF)

                return blkData.array()
            }

            if (endCodeIdx <= lenFwFile) {
                return fwFileContent.copyOfRange(startCodeIdx, endCodeIdx)
            } else if (startCodeIdx < lenFwFile) {
                // For example, with 100 bytes and index 6, this copies bytes 96 to 99, and the
                // loop below pads the remaining 12 bytes with 0xFF.
                val codeRangeA = fwFileContent.copyOfRange(startCodeIdx, lenFwFile)

                val blkData = ByteBuffer.allocate(FIRMWARE_CHUNK_SIZE)
                        .order(ByteOrder.LITTLE_ENDIAN)

                blkData.put(codeRangeA)

                // Pad the rest of the block with 0xFF
                for (i in codeRangeA.size + 1..FIRMWARE_CHUNK_SIZE)
                    ByteBufferUtils.putUnsignedByte(blkData, 0xFF)

                return blkData.array()
            }
        }

        // Reached only when no firmware file is set.
        Timber.w("sending null??")
        return null
    }

    override fun calculateFirmwareUpdatePercentage(): Int {
        // Both the current and the first block index must be set.
        val fwBlockInd = getFirmwareBlockIndex()
        if (fwBlockInd == 0 || firstBlockIndex == 0)
            return 0

        val fwFileLength = firmwareFile?.size ?: return 0

        // For example, with 1000 bytes, first offset 64 and block 30: (936 - 520) / 936 * 100
        // gives 44. After the 0xFFFF marker, the raw value exceeds 100 and is clamped.
        val activeZones = fwFileLength - firstBlockIndex

        val fwIndex = fwFileLength - fwBlockInd * FIRMWARE_CHUNK_SIZE

        val percentage = ((activeZones - fwIndex) / activeZones.toDouble()) * 100
        return when {
            percentage < 0 -> 0
            percentage > 100 -> 100
            else -> percentage.toInt()
        }
    }

    override fun tr2FirmwareNotSupported() {
        tr2FirmwareNotSupported.onNext(true)
    }

    private var firstBlockIndex = 0

}
