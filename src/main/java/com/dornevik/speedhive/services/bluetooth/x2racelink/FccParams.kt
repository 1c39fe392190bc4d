/*
 * Carries the radio parameters fixedChannelMode, compliantMode and channel as a DTO over raw
 * bytes, with builders for outgoing payloads.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import com.dornevik.speedhive.utils.bytes.setBit
import com.dornevik.speedhive.utils.nordicutils.toByteArray

class FccParams(
    byteArray: ByteArray,
    val fixedChannelMode: Boolean? = null,
    val compliantMode: Boolean? = null,
    val channel: UByte? = null
) : X2RacelinkDto(byteArray) {

    override fun toString(): String {
        return "FccParams(fixedChannelMode=$fixedChannelMode, compliantMode=$compliantMode, channel=$channel)"
    }

    companion object {
        /**
         * Starts from a zero byte and sets flag bits 1 and 3, then appends the channel; the
         * resulting instance keeps only the bytes, so its three properties stay null.
         */
        fun payload(fixedChannelMode: Boolean, compliantMode: Boolean, channel: UByte) = FccParams(
            byteArrayOf(0b0)[0].setBit(1, fixedChannelMode).setBit(3, compliantMode).toByteArray() + channel.toByteArray()
        )

        /**
         * A fixed four-byte payload; like payload, it leaves all three decoded properties null.
         */
        val RESET_TO_DEFAULTS = FccParams(byteArrayOf(0x00, 0x00, 0xA5.toByte(), 0x00))
    }
}
