/*
 * Lists timing choices, each pairing an int code with a name string and an Android string resource
 * used for display text. Undefined carries code 0. getEntries returns a list built once from
 * values() in declaration order.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink;

import com.dornevik.speedhive.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CanTimingValue {
    Undefined(0, "Unknown", R.string.baudrate_unknown),
    Speed1Mbit(168512, "Mbit_1", R.string.baudrate_mbit_1),
    Speed500Kbit(168513, "Kbit_500", R.string.baudrate_kbit_500),
    Speed250Kbit(168515, "Kbit_250", R.string.baudrate_kbit_250),

    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;
    private final String named;
    private final int textRes;

    CanTimingValue(int value, String named, int textRes) {
        this.value = value;
        this.named = named;
        this.textRes = textRes;
    }

    public final String getNamed() {
        return named;
    }

    /**
     * Returns an R.string id, which must be resolved through Android resources to get the text.
     */
    public final int getTextRes() {
        return textRes;
    }

    public final int getValue() {
        return value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
