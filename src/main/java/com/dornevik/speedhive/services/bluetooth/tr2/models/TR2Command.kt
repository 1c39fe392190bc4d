/*
 * Maps each one-byte TR2 command code to an enum constant, and back through a lookup table built
 * once from all the constants.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models

/*
8-bit command codes used in TR2 communication
 */
enum class TR2Command (val byte: Byte) {
    GET_INFO(0.toByte()),
    FIRMWARE_UPDATE(1.toByte()),
    PRODUCTION_INFO(2.toByte()),
    RTC_CHALLENGE(3.toByte()),
    RTC_SET(4.toByte()),
    RTC_GET(5.toByte()),
    SET_LICENSE(6.toByte()),
    GET_DIAGNOSTICS(7.toByte()),
    PRODUCTION_INFO_SET(8.toByte()),
    SET_SECRET_KEY(9.toByte()),
    CHECKSUM_SECRET_KEYS(10.toByte()),
    CLEAR_DIAGNOSTICS(11.toByte()),
    GET_TVC(12.toByte()),
    LED_STATUS_OVERRIDE(14.toByte()),
    BATTERY_DRAIN_CONTROL(15.toByte()),
    TEST_CLOCKS(16.toByte()),
    DISCONNECTING(101.toByte()),
    ERROR_CODE(102.toByte());

    companion object {
        /**
         * Built from values() when the class initialises; from returns null, not a default
         * constant, for any byte without an entry, such as 13 or 100.
         */
        private val map = values().associateBy(TR2Command::byte)
        @JvmStatic
        fun from(byte: Byte) = map[byte]
    }
}
