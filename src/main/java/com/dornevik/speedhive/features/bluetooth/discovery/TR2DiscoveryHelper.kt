/*
 * Turns a battery status into one display string by checking in order: charging (full at 100
 * percent, otherwise charging), low battery, an estimate of days left, and finally a plain
 * percentage.
 */
package com.dornevik.speedhive.features.bluetooth.discovery

import android.content.Context
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.widgets.BatteryStatus

internal fun BatteryStatus.getBatteryString(context: Context): String {
    if(isCharging) {
        return if (percentage == 100)
            context.getString(R.string.charged_formatted, percentage.toString())
        else
            context.getString(R.string.charging_formatted, percentage.toString())
    }

    if (lowBattery) {
        return context.getString(R.string.low_battery_charge)
    }

    // The days-left count picks the plural form and is also the formatted value; the percentage
    // fallback is used only when no estimate exists.
    daysLeft?.let { daysLeft ->
        return context.resources.getQuantityString(R.plurals.days_battery_left, daysLeft.toInt(), daysLeft)
    }

    return "${context.resources.getString(R.string.battery_status)} ${percentage}%"
}
