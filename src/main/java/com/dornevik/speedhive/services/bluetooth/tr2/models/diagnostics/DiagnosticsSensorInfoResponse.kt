/*
 * Decodes a 19-byte sensor info diagnostics payload. It reads an unsigned 32-bit NVM write count
 * at offset 1, then three one-byte temperatures at offsets 15 to 17. For TR2 and TR2_TIMER at
 * version 1.5.0 or later, it steps back to read the last drain time at offsets 9 to 12 and
 * voltageOnDrainMv at 13 and 14. Otherwise those two fields stay null, and bytes 5 to 8 and 18 are
 * not read.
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
import timber.log.Timber

private const val PAYLOAD_DATA_LENGTH = 19

class DiagnosticsSensorInfoResponse(bytes: ByteArray?,
                                    device: DornevikDevice?,
                                    version: DornevikDeviceVersion)
    : TR2Response(bytes) {

    var diagnosticsChunk: DiagnosticsChunk? = null
    var nvmWriteCount: Long = 0
    var tempMin: Int = 0
    var tempMax: Int = 0
    var tempLast: Int = 0
    var batteryLastDrainSec: Long? = null
    var voltageOnDrainMv: Int? = null

    init {
        if (payload.size != PAYLOAD_DATA_LENGTH) {
            throw IllegalArgumentException("invalid payload length")
        }

        val buf = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)

        var pos = 0
        val diagnosticsChunkNumber = ByteBufferUtils.getUnsignedByte(buf, pos)
        diagnosticsChunk = DiagnosticsChunk.from(diagnosticsChunkNumber.toByte())
        pos = Byte.SIZE_BYTES

        // toUInt().toLong() keeps the full unsigned 32-bit range, so this count never reads as
        // negative.
        nvmWriteCount = buf.getUByte(pos + 3).shl(24)
                .or(buf.getUByte(pos + 2).shl(16))
                .or(buf.getUByte(pos + 1).shl(8))
                .or(buf.getUByte(pos)).toUInt().toLong()

        // temperatures follow the drain fields
        pos += 3 * Int.SIZE_BYTES + 2 * Byte.SIZE_BYTES
        // At this point pos is 1 + 3 * 4 + 2 = 15, which holds tempMin.
        tempMin = buf.getUByte(pos)
        pos += Byte.SIZE_BYTES

        tempMax = buf.getUByte(pos)
        pos += Byte.SIZE_BYTES

        // This read leaves pos at 17, and the device branch below depends on that exact value.
        tempLast = buf.getUByte(pos)

        // only read for TR2 timer and TR2 devices
        when (device) {
            DornevikDevice.TR2_TIMER, DornevikDevice.TR2 -> {
                if (version.isAtLeast(TR2SupVersions.VERSION_1_5_0)) {
                    // Stepping back gives 17 - 8 = 9, the start of the last drain time, so moving
                    // the temperature reads would break this.
                    pos -= 2 * Int.SIZE_BYTES
                    batteryLastDrainSec = buf.getUByte(pos + 3).shl(24)
                        .or(buf.getUByte(pos + 2).shl(16))
                        .or(buf.getUByte(pos + 1).shl(8))
                        .or(buf.getUByte(pos)).toUInt().toLong()

                    // This moves pos to 13, where the 16-bit voltageOnDrainMv sits at offsets 13
                    // and 14.
                    pos += Int.SIZE_BYTES
                    val mv = buf.getUByte(pos + 1).shl(8)
                        .or(buf.getUByte(pos))
                    voltageOnDrainMv = mv
                }
            }
            else -> {
                Timber.d(" voltageOnDrainMv, batteryLastDrainSec are ignored for $device ")
            }
        }
    }
}
