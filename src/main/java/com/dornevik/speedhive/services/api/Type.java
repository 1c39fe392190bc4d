/*
 * Seven item kinds, from Events to Transponders; getEntries returns one EnumEntries list built
 * once from values() at class load.
 */
package com.dornevik.speedhive.services.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Type {
    Events,
    PracticeLocations,
    Profiles,
    Organizations,
    Championships,
    LiveEvents,
    Transponders;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
