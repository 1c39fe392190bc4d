/*
 * Decodes a 19-byte battery info diagnostics payload, with all multi-byte values read
 * little-endian. After the length check and the chunk byte, it reads mode switches at offset 5. It
 * then reads a packed word at offset 9 and splits it into a reset count and a 24-bit kermit count.
 * The remaining charge counter at offset 1 and the broken hit count at offset 13 are filled only
 * for some devices and versions; otherwise they stay null.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics

import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDeviceVersion
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2SupVersions
import com.dornevik.speedhive.utils.bytes.ByteBufferUtils
import com.dornevik.speedhive.utils.extensions.getUByte
import java.nio.ByteBuffer
import java.nio.ByteOrder

private const val PAYLOAD_DATA_LENGTH = 19

class DiagnosticsBatteryInfoResponse(
    bytes: ByteArray?,
    device: DornevikDevice?,
    version: DornevikDeviceVersion
) : TR2Response(bytes) {


    var diagnosticsChunk: DiagnosticsChunk? = null
    var modeSwitches: Int = 0
    var resetCount: Int = 0
    var kermitCount: Int = 0
    var remainingChargeCounter: Int? = null
    var brokenHitCount: Long? = null

    init {
        if (payload.size != PAYLOAD_DATA_LENGTH) {
            throw IllegalArgumentException("invalid payload length")
        }

        val buf = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)

        var pos = 0
        val diagnosticsChunkNumber = ByteBufferUtils.getUnsignedByte(buf, pos)
        diagnosticsChunk = DiagnosticsChunk.from(diagnosticsChunkNumber.toByte())
        pos = Byte.SIZE_BYTES

        // the remaining charge counter occupies the first four bytes after the chunk byte
        pos += Int.SIZE_BYTES
        // This value is stored as an Int without unsigned widening, so a set top bit reads as the
        // sign.
        modeSwitches = buf.getUByte(pos + 3).shl(24)
            .or(buf.getUByte(pos + 2).shl(16))
            .or(buf.getUByte(pos + 1).shl(8))
            .or(buf.getUByte(pos))

        pos += Int.SIZE_BYTES

        val rstCount = buf.getUByte(pos + 3).shl(24)
            .or(buf.getUByte(pos + 2).shl(16))
            .or(buf.getUByte(pos + 1).shl(8))
            .or(buf.getUByte(pos))

        // For example, bytes 03 00 00 02 at offsets 9 to 12 give rstCount 0x02000003, so
        // resetCount is 2 and kermitCount is 3.
        resetCount = rstCount.shr(24).and(0xff)
        kermitCount = rstCount.and(0xffffff)

        // device specific fields
        when (device) {

            DornevikDevice.TR2_TIMER, DornevikDevice.TR2 -> {
                remainingChargeCounter = buf.getUByte(Byte.SIZE_BYTES + 3).shl(24)
                    .or(buf.getUByte(Byte.SIZE_BYTES + 2).shl(16))
                    .or(buf.getUByte(Byte.SIZE_BYTES + 1).shl(8))
                    .or(buf.getUByte(Byte.SIZE_BYTES))
                // TR2 and TR2_TIMER devices on versions before 1.5.0 leave brokenHitCount null,
                // while TR2DP reads it at any version.
                if (version.isAtLeast(TR2SupVersions.VERSION_1_5_0)) {
                    parseBrokenHitCountField(buf)
                }
            }

            DornevikDevice.TR2DP -> {
                parseBrokenHitCountField(buf)
            }

            else -> { /* not used */
            }

        }

    }

    private fun parseBrokenHitCountField(buf: ByteBuffer) {
        // The read uses fixed offset 13, independent of the constructor's pos, and covers bytes 13
        // to 16.
        val pos = 13
        val count = buf.getUByte(pos + 3).shl(24)
            .or(buf.getUByte(pos + 2).shl(16))
            .or(buf.getUByte(pos + 1).shl(8))
            .or(buf.getUByte(pos))
        // Widening to an unsigned Long keeps counts above Int.MAX_VALUE positive.
        brokenHitCount = count.toUInt().toLong()
    }
}
