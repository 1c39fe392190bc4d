/*
 * Pairs each onboarding text with its club and GPS string resources, chosen by device model.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.R
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice

/**
 * Each constant holds two string resource ids, with the club one first.
 */
enum class X2RlStrings(
    val club: Int,
    val gps: Int,
) {
    ONBOARDING_STEP_2_DETAILS(
        R.string.x2racelink_onboarding_ensure_your_racelink,
        R.string.x2racelink_gps_onboarding_ensure_your_racelink
    ),
    PLACING_HINT_1(R.string.x2racelink_placing_hint_1, R.string.x2racelink_gps_placing_hint_1),
    PLACING_HINT_2(R.string.x2racelink_placing_hint_2, R.string.x2racelink_gps_placing_hint_2),
    SUCCESS_SCREEN_BATTERY(R.string.x2racelink_battery_hint, R.string.x2racelink_gps_battery_hint)
    ;

    /**
     * Maps the club and GPS models to their column; any other device gets the generic unknown
     * string rather than failing.
     */
    fun getStringRes(device: DornevikDevice): Int {
        return when (device) {
            DornevikDevice.X2_RACELINK_CLUB -> club
            DornevikDevice.X2_RACELINK_GPS -> gps
            else -> R.string.unknown
        }
    }
}
