/*
 * Turns remaining battery hours into days, a percentage and low or full flags, measured against a
 * capacity of 96 hours for TR2_PRO and 120 otherwise.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models

import com.dornevik.speedhive.services.bluetooth.IDeviceBatteryInfo
import com.dornevik.speedhive.services.bluetooth.tr2.models.TransponderSportsType.TR2_PRO

import kotlin.math.floor
import kotlin.math.min

private const val DEFAULT_MAX_BATTERY_HOURS = 120
private const val TR2PRO_MAX_BATTERY_HOURS = 96

class TR2BatteryInfo(private val batteryHoursRemaining : Int, transponderSportType: TransponderSportsType) : IDeviceBatteryInfo {

    private var maxHoursForBatteryLifeCalculations: Int =
            when(transponderSportType){
                TR2_PRO -> TR2PRO_MAX_BATTERY_HOURS // 4 days
                else -> DEFAULT_MAX_BATTERY_HOURS // 5 days
            }

    override val days: Int?
        get() = days()

    private fun days(): Int {
        // Whole days, rounded down: 47 hours gives 1, and anything under 24 gives 0, which is the
        // value lowBattery tests for.
        return floor(batteryHoursRemaining.toDouble() / 24.0).toInt()
    }

    override val percentage: Int
        get() = percentage()

    private fun percentage() : Int {
        // Hours are capped at capacity before dividing, and the result is truncated: 60 of 120
        // gives 50, and 130 gives 100. So fullBattery holds for any value at or above capacity.
        return (min(batteryHoursRemaining, maxHoursForBatteryLifeCalculations).toDouble() / maxHoursForBatteryLifeCalculations.toDouble() * 100.0).toInt()
    }

    override val lowBattery: Boolean
        get() = days() <= 0

    override val fullBattery: Boolean
        get() = percentage() == 100

    override fun toString(): String {
        return "TR2BatteryInfo(batteryHoursRemaining=" + batteryHoursRemaining +
                ", maxHoursForBatteryLifeCalculations=" + maxHoursForBatteryLifeCalculations +
                ", days=" + days + ", percentage=" + percentage + ", lowBattery=" + lowBattery +
                ", fullBattery=" + fullBattery + ")"
    }
}
