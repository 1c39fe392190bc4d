/*
 * Maps each device type code to its enum entry and display name; from returns null for codes not
 * listed, such as 0x3.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models

enum class DornevikDevice(val value: Int, val string: String) {
    TR2(0x0, "TR2"),
    TR2_TIMER(0x1, "TR2 Timer"),
    TR2DP(0x2, "TR2 DP"),
    X2_RACELINK_GPS(0x4, "X2 Racelink GPS"),
    X2_RACELINK_CLUB(0x6, "X2 Racelink CLUB"),
    X2_RACELINK_PRO(0x5, "X2 Racelink PRO"),
    ;

    companion object {
        private val map = DornevikDevice.values().associateBy(DornevikDevice::value)

        @JvmStatic
        fun from(type: Int) = map[type]
    }
}
