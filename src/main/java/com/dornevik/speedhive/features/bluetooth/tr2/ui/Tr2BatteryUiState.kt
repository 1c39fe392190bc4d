/*
 * Derives battery display values from optional battery info plus connection state. Together they
 * give an accent flag, a localized charging text, a widget status and a label resource. Missing
 * info falls back to unknown text, zero percent or the charge-left label.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import android.content.res.Resources
import com.dornevik.speedhive.R
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2BatteryInfo
import com.dornevik.speedhive.ui.widgets.BatteryStatus

data class Tr2BatteryUiState(
    val batteryInfo: TR2BatteryInfo? = null,
    val isConnected: Boolean = false,
    val showBattery: Boolean = false
) {
    /**
     * True only when disconnected and the info reports low battery; null info gives false.
     */
    val accentedColor: Boolean
        get() = !isConnected && batteryInfo?.lowBattery == true

    fun formattedChargingState(resources: Resources): String {
        return when {
            batteryInfo != null -> when {
                // While connected, fullBattery picks charged or charging text, with the percentage
                // formatted in.
                isConnected && batteryInfo.fullBattery -> resources.getString(R.string.charged_formatted, batteryInfo.percentage.toString())
                isConnected && !batteryInfo.fullBattery -> resources.getString(R.string.charging_formatted, batteryInfo.percentage.toString())
                !isConnected && batteryInfo.lowBattery -> resources.getString(R.string.charge)
                // When disconnected and not low, this shows a plural day count with null days
                // treated as 0, e.g. days 3 passes 3 as quantity and argument.
                !isConnected && !batteryInfo.lowBattery -> resources.getQuantityString(R.plurals.general_day, batteryInfo.days ?: 0, batteryInfo.days ?: 0)
                else -> resources.getString(R.string.unknown)
            }
            else -> resources.getString(R.string.unknown)
        }
    }

    /**
     * Null info gives percentage 0 and not low, so the widget always gets a value.
     */
    val batteryStatus: BatteryStatus
        get() = BatteryStatus(
            batteryInfo?.percentage ?: 0,
            batteryInfo?.lowBattery == true,
            isConnected
        )

    val chargingTextRes: Int
        get() = if (isConnected || batteryInfo?.lowBattery != true) {
            R.string.battery_charge_left
        } else {
            R.string.low_battery
        }
}
