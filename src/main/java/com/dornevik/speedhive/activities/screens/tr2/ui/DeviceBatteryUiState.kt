/*
 * Derives what the battery widget shows for a device from three optional inputs: battery info, a
 * charging flag and the device type. Every member except showBattery is a getter, so it is
 * recomputed from those inputs on each read; showBattery is computed once when the object is
 * built. formattedChargingState picks a label from the charging, full and low flags and the device
 * family, and falls back to the unknown string when no battery info exists.
 */
package com.dornevik.speedhive.activities.screens.tr2.ui

import android.content.res.Resources
import androidx.annotation.StringRes
import com.dornevik.speedhive.R
import com.dornevik.speedhive.services.bluetooth.IDeviceBatteryInfo
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.ui.widgets.BatteryStatus

data class DeviceBatteryUiState(
    val batteryInfo: IDeviceBatteryInfo? = null,
    val isCharging: Boolean = false,
    val deviceType: DornevikDevice? = null
) {
    /**
     * False only for TR2DP, so a null deviceType still shows the battery.
     */
    val showBattery: Boolean =
        deviceType != DornevikDevice.TR2DP

    /**
     * Missing info becomes 0 percent and not low; for example, null info while charging yields
     * BatteryStatus(0, false, true).
     */
    val batteryStatus get(): BatteryStatus =
        BatteryStatus(batteryInfo?.percentage ?: 0, batteryInfo?.lowBattery == true, isCharging)

    /**
     * Charging hides the low-battery accent; hint below uses the same condition to choose its
     * text.
     */
    val accentedColor: Boolean
        get() = !isCharging && batteryInfo?.lowBattery == true

    @get:StringRes
    val hint: Int
        get() = if (!isCharging && batteryInfo?.lowBattery == true) {
            R.string.low_battery
        } else {
            R.string.battery_status
        }

    fun formattedChargingState(resources: Resources): String {
        return batteryInfo?.let {
            when {
                // The charging branches ignore deviceType; a full battery at 100 gives
                // charged_formatted filled with "100".
                isCharging && it.fullBattery -> {
                    resources.getString(R.string.charged_formatted, it.percentage.toString())
                }
                isCharging && !it.fullBattery -> {
                    resources.getString(R.string.charging_formatted, it.percentage.toString())
                }
                // The X2 RaceLink types show their percentage even when low, while every other
                // type gets the plain charge prompt.
                !isCharging && it.lowBattery -> {
                    when (deviceType) {
                        DornevikDevice.X2_RACELINK_PRO,
                        DornevikDevice.X2_RACELINK_CLUB,
                        DornevikDevice.X2_RACELINK_GPS ->
                            resources.getString(R.string.charged_formatted, it.percentage.toString())
                        else -> resources.getString(R.string.charge)
                    }
                }
                !isCharging && !it.lowBattery -> {
                    when (deviceType) {
                        DornevikDevice.X2_RACELINK_PRO,
                        DornevikDevice.X2_RACELINK_CLUB,
                        DornevikDevice.X2_RACELINK_GPS ->
                            resources.getString(R.string.charged_formatted, it.percentage.toString())
                        // TR2 types show the remaining days as a plural string, which requires
                        // days to be non-null for them.
                        DornevikDevice.TR2,
                        DornevikDevice.TR2_TIMER ->
                            resources.getQuantityString(R.plurals.general_day, it.days!!, it.days)
                        else -> resources.getString(R.string.unknown)
                    }
                }
                else -> resources.getString(R.string.unknown)
            }
        } ?: resources.getString(R.string.unknown)
    }

}
