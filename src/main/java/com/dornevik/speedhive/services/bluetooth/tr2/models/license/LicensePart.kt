/*
 * Maps a license part byte to its enum constant; from returns null for unknown bytes.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.license

enum class LicensePart(val byte: Byte) {
    FIRST(0x00), SECOND(0x01);

    companion object {
        private val map = LicensePart.values().associateBy(LicensePart::byte)

        @JvmStatic
        fun from(type: Byte) = map[type]
    }
}
