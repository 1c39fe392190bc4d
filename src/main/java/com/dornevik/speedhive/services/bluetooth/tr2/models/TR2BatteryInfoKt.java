/*
 * Maximum battery hours: 120 by default and 96 for TR2PRO.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models;

public final class TR2BatteryInfoKt {
    private static final int DEFAULT_MAX_BATTERY_HOURS = 120;
    private static final int TR2PRO_MAX_BATTERY_HOURS = 96;
}
