/*
 * Battery state stored as one whole-number percentage, with the low and full flags worked out from
 * it. days is private, has no setter, and is never assigned here, so it stays null.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink;

import com.dornevik.speedhive.services.bluetooth.IDeviceBatteryInfo;

public final class X2RaceLinkBatteryInfo implements IDeviceBatteryInfo {
    public static final int $stable = 0;

    private Integer days;
    private final int percentage;

    @Override
    public int getPercentage() {
        return this.percentage;
    }

    @Override
    public Integer getDays() {
        return this.days;
    }

    @Override
    public boolean getLowBattery() {
        // Low only at exactly 0, so 1 percent already reads as not low.
        return this.getPercentage() == 0;
    }

    @Override
    public boolean getFullBattery() {
        // Full from 99 upward, so both 99 and 100 count as full.
        return this.getPercentage() >= 99;
    }

    public X2RaceLinkBatteryInfo(int percentage) {
        this.percentage = percentage;
    }
}
