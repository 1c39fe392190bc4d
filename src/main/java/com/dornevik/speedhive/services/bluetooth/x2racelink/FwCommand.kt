/*
 * Firmware update commands, each a leading opcode byte followed by optional data: verify appends
 * the file size in little-endian order, and write appends the raw chunk unchanged.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import com.dornevik.speedhive.utils.nordicutils.toByteArray

import java.nio.ByteOrder

class FwCommand(
    byteArray: ByteArray
) : X2RacelinkDto(byteArray) {
    companion object {
        val BEGIN = FwCommand(byteArrayOf(0x02))
        val ERASE = FwCommand(byteArrayOf(0x01))
        val BOOT = FwCommand(byteArrayOf(0x06))
        val VERSION = FwCommand(byteArrayOf(0x07))

        fun verify(fileSize: Int) =
            FwCommand(byteArrayOf(0x04) + fileSize.toByteArray(ByteOrder.LITTLE_ENDIAN))

        fun write(payload: ByteArray) = FwCommand(byteArrayOf(0x03) + payload)
    }
}
