/*
 * Two-valued enum, PUBLIC and PERSONAL; getEntries returns both in declaration order.
 */
package com.dornevik.speedhive.activities.screens.practice;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavOrigin {
    PUBLIC, PERSONAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
