/*
 * Lists the four filters a search can offer; getEntries returns them in declaration order.
 */
package com.dornevik.speedhive.activities.screens;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchFilter {
    Sport,
    Country,
    Calendar,
    Track;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
