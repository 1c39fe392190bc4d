/*
 * Lists the features that FeatureManager.isEnabled can be asked about.
 */
package com.dornevik.speedhive.managers;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Feature {
    NO_FEATURES_AVAILABLE,
    X2RacelinkAutoPairing,
    CMOT,
    X2RaceLinkGps;

    /**
     * Built once from values(), so getEntries returns the same immutable list on every call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
