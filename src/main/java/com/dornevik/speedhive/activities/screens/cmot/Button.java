/*
 * Names the four buttons of this screen; the enum is package-private, so only code in this package
 * can refer to it.
 */
package com.dornevik.speedhive.activities.screens.cmot;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum Button {
    Setup,
    Download,
    Help,
    Bluetooth;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
