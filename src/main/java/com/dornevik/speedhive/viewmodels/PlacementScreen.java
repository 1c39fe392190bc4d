package com.dornevik.speedhive.viewmodels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum class to determine the screen of a placement (banner)
 */
public enum PlacementScreen {
    RESULTS, TIMING;

    /**
     * Cached list of the constants, built once from values() when the class loads.
     */
    private static final EnumEntries<PlacementScreen> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlacementScreen> getEntries() {
        return $ENTRIES;
    }
}
