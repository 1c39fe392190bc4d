/*
 * Holds flags as bit masks; FLAG_CAN_TERMINATION uses mask 0x1, the lowest bit, so any further
 * flag needs its own distinct bit to be tested independently.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Flag {
    FLAG_CAN_TERMINATION(0x1);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int mask;

    Flag(int mask) {
        this.mask = mask;
    }

    public final int getMask() {
        return mask;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
