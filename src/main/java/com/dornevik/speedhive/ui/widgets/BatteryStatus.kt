/*
 * Carries one battery reading; daysLeft stays null when not given.
 */
package com.dornevik.speedhive.ui.widgets

data class BatteryStatus(
    val percentage: Int,
    val lowBattery: Boolean,
    val isCharging: Boolean,
    val daysLeft: Int? = null,
)
