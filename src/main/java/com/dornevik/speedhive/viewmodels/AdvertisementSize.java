package com.dornevik.speedhive.viewmodels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum class to determine the advertisement (banner) size
 */
public enum AdvertisementSize {
    SMALL, MEDIUM;

    /**
     * Cached list of the constants, built once from values() when the class loads.
     */
    private static final EnumEntries<AdvertisementSize> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AdvertisementSize> getEntries() {
        return $ENTRIES;
    }
}
