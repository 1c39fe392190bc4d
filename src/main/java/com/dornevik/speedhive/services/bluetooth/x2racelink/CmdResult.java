/*
 * Two-valued outcome of a command, SUCCESS or ERROR, with getEntries returning a list built once
 * from values().
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CmdResult {
    SUCCESS,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
