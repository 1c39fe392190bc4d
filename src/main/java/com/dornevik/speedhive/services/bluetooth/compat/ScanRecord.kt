package com.dornevik.speedhive.services.bluetooth.compat

import android.util.SparseArray

/**
 * A parsed BLE advertisement record (the framework's ScanRecord.parseFromBytes is hidden API).
 * Only the manufacturer specific data is kept, keyed by its 16-bit company id.
 */
class ScanRecord private constructor(
    val manufacturerSpecificData: SparseArray<ByteArray>,
) {
    companion object {
        private const val DATA_TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF

        /**
         * Parses the raw advertisement bytes as a sequence of [length][type][data] structures.
         * Returns null when a structure runs past the end of the bytes.
         */
        @JvmStatic
        fun parseFromBytes(scanRecord: ByteArray?): ScanRecord? {
            if (scanRecord == null) return null
            val manufacturerData = SparseArray<ByteArray>()
            var currentPos = 0
            try {
                while (currentPos < scanRecord.size) {
                    val length = scanRecord[currentPos++].toInt() and 0xFF
                    // A zero length marks the end of the significant part.
                    if (length == 0) break
                    val dataLength = length - 1
                    val fieldType = scanRecord[currentPos++].toInt() and 0xFF
                    if (currentPos + dataLength > scanRecord.size) return null
                    if (fieldType == DATA_TYPE_MANUFACTURER_SPECIFIC_DATA && dataLength >= 2) {
                        // The company id is little-endian.
                        val manufacturerId = ((scanRecord[currentPos + 1].toInt() and 0xFF) shl 8) +
                                (scanRecord[currentPos].toInt() and 0xFF)
                        manufacturerData.put(
                            manufacturerId,
                            scanRecord.copyOfRange(currentPos + 2, currentPos + dataLength)
                        )
                    }
                    currentPos += dataLength
                }
                return ScanRecord(manufacturerData)
            } catch (e: IndexOutOfBoundsException) {
                return null
            }
        }
    }
}
