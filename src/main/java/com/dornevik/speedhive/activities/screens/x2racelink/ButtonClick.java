/*
 * Package-private enum of the seven click actions this screen handles, from Sync to Help;
 * getEntries returns them in declaration order.
 */
package com.dornevik.speedhive.activities.screens.x2racelink;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ButtonClick {
    Sync,
    FwUpdate,
    Renew,
    Back,
    Settings,
    Bluetooth,
    Help;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
