/*
 * Decodes a 19-byte battery charging diagnostics payload into four unsigned 32-bit little-endian
 * counters held in Long fields. The constructor checks the length, reads the chunk byte at offset
 * 0 and the two low counters at offsets 1 and 9. For TR2_TIMER and TR2 devices it also reads the
 * two high counters at offsets 5 and 13. Other or null devices leave the high fields null, and
 * bytes 17 and 18 are not read.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics

import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response
import com.dornevik.speedhive.utils.bytes.ByteBufferUtils
import com.dornevik.speedhive.utils.extensions.getUByte
import java.nio.ByteBuffer
import java.nio.ByteOrder
import timber.log.Timber

private const val PAYLOAD_DATA_LENGTH = 19

class DiagnosticsBatteryChargingResponse(bytes: ByteArray?, device: DornevikDevice?) :
    TR2Response(bytes) {

    var diagnosticsChunk: DiagnosticsChunk? = null
    var batteryLowChargingSinceBorn: Long = 0
    var batteryLowChargingSinceCharge: Long = 0
    var batteryHighChargingSinceBorn: Long? = null
    var batteryHighChargingSinceCharge: Long? = null

    init {
        // Any other length makes the constructor throw IllegalArgumentException, so a partly
        // filled instance is never produced.
        if (payload.size != PAYLOAD_DATA_LENGTH) {
            throw IllegalArgumentException("invalid payload length")
        }

        val buf = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)

        var pos = 0
        val diagnosticsChunkNumber = ByteBufferUtils.getUnsignedByte(buf, pos)
        // An unlisted chunk byte makes DiagnosticsChunk.from return null, so diagnosticsChunk
        // becomes null rather than raising an error.
        diagnosticsChunk = DiagnosticsChunk.from(diagnosticsChunkNumber.toByte())
        pos = Byte.SIZE_BYTES

        // The bytes are assembled little-endian by hand, and toUInt().toLong() keeps the full
        // unsigned range, so FF FF FF FF gives 4294967295 instead of -1.
        batteryLowChargingSinceBorn = buf.getUByte(pos + 3).shl(24)
            .or(buf.getUByte(pos + 2).shl(16))
            .or(buf.getUByte(pos + 1).shl(8))
            .or(buf.getUByte(pos)).toUInt().toLong()
        // the high "since born" counter sits between the two low counters
        pos += 2 * Int.SIZE_BYTES

        batteryLowChargingSinceCharge = buf.getUByte(pos + 3).shl(24)
            .or(buf.getUByte(pos + 2).shl(16))
            .or(buf.getUByte(pos + 1).shl(8))
            .or(buf.getUByte(pos)).toUInt().toLong()
        // This leaves pos at 13, the high "since charge" counter, which the device branch reads
        // without moving pos.
        pos += Int.SIZE_BYTES

        // only read for TR2 timer and TR2 devices
        when (device) {
            DornevikDevice.TR2_TIMER, DornevikDevice.TR2 -> {
                // This fixed offset of 5 lies just after the chunk byte and the low "since born"
                // counter.
                val highSinceBornPos = Byte.SIZE_BYTES + Int.SIZE_BYTES
                batteryHighChargingSinceBorn = buf.getUByte(highSinceBornPos + 3).shl(24)
                    .or(buf.getUByte(highSinceBornPos + 2).shl(16))
                    .or(buf.getUByte(highSinceBornPos + 1).shl(8))
                    .or(buf.getUByte(highSinceBornPos)).toUInt().toLong()

                batteryHighChargingSinceCharge = buf.getUByte(pos + 3).shl(24)
                    .or(buf.getUByte(pos + 2).shl(16))
                    .or(buf.getUByte(pos + 1).shl(8))
                    .or(buf.getUByte(pos)).toUInt().toLong()
            }
            else -> {
                Timber.d(" batteryHighChargingSinceBorn, batteryHighChargingSinceCharge are " +
                        "ignored for $device")
            }
        }
    }
}
