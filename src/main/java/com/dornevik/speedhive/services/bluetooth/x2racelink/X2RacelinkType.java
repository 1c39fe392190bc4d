/*
 * Lists types, each pairing a byte code with a display name. Unknown uses code 100, outside the 0
 * to 5 range of the others, so it cannot collide with them. getEntries returns a list built once
 * from values(), and there is no reverse lookup from code to constant.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum X2RacelinkType {
    Unknown((byte) 100, "Unknown"),
    Pro((byte) 0, "Pro"),
    Gps((byte) 1, "GPS"),
    Reserved((byte) 2, "RESERVED"),
    Club((byte) 3, "Club"),

    SharkFin((byte) 4, "SharkFin"),
    ProRtk((byte) 5, "Pro RTK"),

    ;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final byte value;
    private final String named;

    X2RacelinkType(byte value, String named) {
        this.value = value;
        this.named = named;
    }

    public final String getNamed() {
        return named;
    }

    public final byte getValue() {
        return value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
