/*
 * Decodes a disconnect reason byte into its constant through a map built once from all values;
 * unlisted bytes give null, not CDR_UNKNOWN.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.urc

enum class DisconnectReason(val byte: Byte) {
    CDR_UNKNOWN(0x00),
    CDR_COMM_TIMEOUT(0x01),
    CDR_REMOVED_FROM_CRADLE(0x02),
    CDR_FW_UPDATE(0x03),
    CDR_BATTERY_LOW(0x04);

    companion object {
        private val map = DisconnectReason.values().associateBy(DisconnectReason::byte)

        @JvmStatic
        fun from(type: Byte) = map[type]
    }
}
