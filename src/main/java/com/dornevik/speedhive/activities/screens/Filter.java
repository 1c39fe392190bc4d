/*
 * Four filter kinds as an enum; getEntries returns one list of the constants, built once from
 * values() when the class loads and shared by every caller.
 */
package com.dornevik.speedhive.activities.screens;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Filter {
    Sport,
    Country,
    Calendar,
    Track;

    private static final EnumEntries<Filter> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Filter> getEntries() {
        return $ENTRIES;
    }
}
