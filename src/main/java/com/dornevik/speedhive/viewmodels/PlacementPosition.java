package com.dornevik.speedhive.viewmodels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum class to determine the position of a placement (banner)
 */
public enum PlacementPosition {
    TOP, BOTTOM;

    /**
     * Cached list of the constants, built once from values() when the class loads.
     */
    private static final EnumEntries<PlacementPosition> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PlacementPosition> getEntries() {
        return $ENTRIES;
    }
}
