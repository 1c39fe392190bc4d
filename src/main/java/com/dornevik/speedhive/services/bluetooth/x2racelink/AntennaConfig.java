/*
 * Lists antenna settings, each pairing a byte code with a name string. getEntries returns a list
 * built once from values() in declaration order, so callers can iterate without recreating the
 * array.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AntennaConfig {
    Unknown((byte) 0, "antUnknown"),
    External((byte)1, "antExternal"),
    Automatic((byte)2, "antAutomatic"),
    Internal((byte)3, "antInternal");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final byte value;
    private final String named;

    AntennaConfig(byte value, String named){
        this.value= value;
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
