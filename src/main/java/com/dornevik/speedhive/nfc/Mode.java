/*
 * NFC operating modes (write, read, read then write, or idle), with getEntries returning the
 * constants as a Kotlin EnumEntries list built once from values().
 */
package com.dornevik.speedhive.nfc;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Mode {
    Write,
    Read,
    ReadThenWrite,
    Idle;

    private static final EnumEntries<Mode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Mode> getEntries() {
        return $ENTRIES;
    }
}
