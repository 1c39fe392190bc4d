/*
 * Decodes a 19-byte development statistics diagnostics payload into fault registers, flags and
 * usage counters. The fields are read little-endian in a fixed sequence by advancing pos, and the
 * common fields end at offset 15. After that the device decides: TR2 and TR2_TIMER read a
 * preemptive shutdown byte at 16. TR2DP from version 0.3.0 reads a 16-bit driver id switch count
 * at 17 and 18. Other cases leave both nullable fields null.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics

import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDeviceVersion
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2DPSupVersions
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Response
import com.dornevik.speedhive.utils.bytes.ByteBufferUtils
import com.dornevik.speedhive.utils.extensions.getUByte
import java.nio.ByteBuffer
import java.nio.ByteOrder

private const val PAYLOAD_DATA_LENGTH = 19

class DiagnosticsDevelopmentStatisticsResponse(
    bytes: ByteArray?,
    device: DornevikDevice,
    version: DornevikDeviceVersion
) : TR2Response(bytes) {

    var diagnosticsChunk: DiagnosticsChunk? = null

    var hardfaultPc: Int = 0
    var hardfaultLr: Int = 0
    var errorFlags: Int = 0
    var stackUsageMax: Int = 0
    var watchdogResets: Int = 0
    var debugCount: Int = 0
    var eventQueueUsageMax: Int = 0
    var driveridSwitchCount: Int? = null
    var batteryPreemptiveShutdown: Int? = null

    init {
        if (payload.size != PAYLOAD_DATA_LENGTH) {
            throw IllegalArgumentException("invalid payload length")
        }

        val buf = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)

        var pos = 0
        val diagnosticsChunkNumber = ByteBufferUtils.getUnsignedByte(buf, pos)
        diagnosticsChunk = DiagnosticsChunk.from(diagnosticsChunkNumber.toByte())
        pos = Byte.SIZE_BYTES

        // This field covers offsets 1 to 4, and hardfaultLr covers 5 to 8; both are kept as signed
        // Int.
        hardfaultPc = buf.getUByte(pos + 3).shl(24)
            .or(buf.getUByte(pos + 2).shl(16))
            .or(buf.getUByte(pos + 1).shl(8))
            .or(buf.getUByte(pos))

        pos += Int.SIZE_BYTES
        hardfaultLr = buf.getUByte(pos + 3).shl(24)
            .or(buf.getUByte(pos + 2).shl(16))
            .or(buf.getUByte(pos + 1).shl(8))
            .or(buf.getUByte(pos))

        pos += Int.SIZE_BYTES
        errorFlags = buf.getUByte(pos + 1).shl(8)
            .or(buf.getUByte(pos))

        // Char.SIZE_BYTES is 2 and serves only as the width of the 16-bit fields at offsets 9 and
        // 11.
        pos += Char.SIZE_BYTES
        stackUsageMax = buf.getUByte(pos + 1).shl(8)
            .or(buf.getUByte(pos))

        pos += Char.SIZE_BYTES
        watchdogResets = buf.getUByte(pos)
        pos += Byte.SIZE_BYTES

        debugCount = buf.getUByte(pos)
        pos += Byte.SIZE_BYTES

        // pos is left at 15 here, and each device branch steps forward from this value, so
        // inserting reads above shifts both branches.
        eventQueueUsageMax = buf.getUByte(pos)

        when (device) {

            DornevikDevice.TR2_TIMER, DornevikDevice.TR2 -> {
                pos += Byte.SIZE_BYTES
                batteryPreemptiveShutdown = buf.getUByte(pos)
            }

            DornevikDevice.TR2DP -> {
                if (version.isAtLeast(TR2DPSupVersions.VERSION_0_3_0)) {
                    // skips the battery preemptive shutdown byte
                    pos += 2 * Byte.SIZE_BYTES
                    val dvrCnt = buf.getUByte(pos + 1).shl(8)
                        .or(buf.getUByte(pos))
                    driveridSwitchCount = dvrCnt
                }
            }

            else -> { /* this response doesn't relate to rest of devices */
            }
        }
    }
}
