/*
 * A chip type maps to TR2 DP or TR2 Timer when its checks say so, otherwise to plain TR2, and
 * never to an X2 Racelink.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models

fun TR2TransponderChipType.toDornevikDevice(): DornevikDevice {
    return when {
        isTr2Dp() -> DornevikDevice.TR2DP
        isTr2Timer() -> DornevikDevice.TR2_TIMER
        else -> DornevikDevice.TR2
    }
}

fun DornevikDevice.isX2Racelink(): Boolean {
    return listOf(DornevikDevice.X2_RACELINK_CLUB, DornevikDevice.X2_RACELINK_GPS, DornevikDevice.X2_RACELINK_PRO).contains(this)
}
