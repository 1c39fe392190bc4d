/*
 * Decodes firmware characteristic replies into a sealed set of result types, picked by the
 * unsigned opcode in byte 0. Each result keeps the raw bytes; Verification and Version add decoded
 * fields. ValueInterpreter reads the multi-byte fields in little-endian order, and any opcode not
 * handled here makes parse throw IllegalArgumentException.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import com.polidea.rxandroidble2.helpers.ValueInterpreter
import com.polidea.rxandroidble2.helpers.ValueInterpreter.FORMAT_UINT16
import com.polidea.rxandroidble2.helpers.ValueInterpreter.FORMAT_UINT32
import com.polidea.rxandroidble2.helpers.ValueInterpreter.FORMAT_UINT8

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

sealed class FwResponse(
    byteArray: ByteArray?
) : X2RacelinkDto(byteArray) {

    class Ready(byteArray: ByteArray) : FwResponse(byteArray) {
        override fun toString() = "OK"
    }

    class Nak(byteArray: ByteArray) : FwResponse(byteArray) {
        override fun toString() = "unknown command"
    }

    class Verification(byteArray: ByteArray, val checksum: UInt) : FwResponse(byteArray) {
        override fun toString() = "Verification: $checksum"
    }

    class Version(
        bs: ByteArray?,
        val type: X2RacelinkType,
        val fwVersionMajor: Int? = null,
        val fwVersionMinor: Int? = null,
        val hwVersion: Int? = null,
        val productionDate: Long? = null,
        val batchId: UInt? = null,
        val batchIndex: Int? = null,
        val formattedDate: String? = null
    ) : FwResponse(bs) {

        override fun toString(): String {
            val msg = "Version(type=$type, fwVersionMajor=$fwVersionMajor, fwVersionMinor=$fwVersionMinor, " +
                    "hwVersion=$hwVersion, productionDate=$productionDate, batchId=$batchId, " +
                    "batchIndex=$batchIndex)"
            return msg
        }
    }

    companion object {
        // Offsets are in bytes; the first byte holds the command code
        fun parse(byteArray: ByteArray): FwResponse =
            when (ValueInterpreter.getIntValue(byteArray, FORMAT_UINT8, 0)) {
                // The checksum is read as a 32-bit value into a signed Int, and toUInt
                // reinterprets its bits, so all-ones bytes read as -1 become 4294967295.
                0x04 -> Verification(byteArray, ValueInterpreter.getIntValue(byteArray, FORMAT_UINT32, 1).toUInt())
                0x05 -> Ready(byteArray)
                // Version layout by offset: type at 1, minor at 2 and major at 4 (both uint16),
                // hardware at 6, production date at 10, batch id at 14 (uint32 each) and batch
                // index at 18, so the reply spans at least 20 bytes.
                0x07 -> Version(
                    bs = byteArray,
                    type = X2RacelinkType.values().find {
                        // Both sides are compared as unsigned bytes; if no type value matches, the
                        // result falls back to Unknown.
                        it.value.toUByte() == ValueInterpreter.getIntValue(byteArray, FORMAT_UINT8, 1).toUByte()
                    } ?: X2RacelinkType.Unknown,
                    fwVersionMinor = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT16, 2),
                    fwVersionMajor = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT16, 4),
                    hwVersion = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT32, 6),
                    productionDate = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT32, 10).toLong(),
                    batchId = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT32, 14).toUInt(),
                    batchIndex = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT16, 18),
                    formattedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(
                        Date((ValueInterpreter.getIntValue(byteArray, FORMAT_UINT32, 10).toLong() * 1000))
                    )
                )
                // Opcode 0x08 is the device refusing a command.
                0x08 -> Nak(byteArray)
                else -> throw IllegalArgumentException("Unknown cmd")
            }
    }
}
