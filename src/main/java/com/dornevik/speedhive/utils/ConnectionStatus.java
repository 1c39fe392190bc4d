/*
 * Two connectivity states; getEntries returns a cached Kotlin EnumEntries list in declaration
 * order.
 */
package com.dornevik.speedhive.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionStatus {
    Offline,
    InternetConnected;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
