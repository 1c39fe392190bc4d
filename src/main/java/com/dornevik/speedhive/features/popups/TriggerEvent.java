/*
 * Lists the moments that can trigger a popup, each paired with a fixed string key that getKey
 * returns. getEntries returns one entry list, built from values() when the class loads.
 */
package com.dornevik.speedhive.features.popups;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TriggerEvent {
    None("none"),
    AppStart("app_start"),
    AppInForeground("app_to_foreground"),
    /**
     * Its key is "screen_my_results", not derived from the constant name, so any key comparison
     * must use this string.
     */
    ScreenHome("screen_my_results"),
    ScreenAllEvents("screen_all_events"),
    ScreenAllPractice("screen_all_practice"),
    ScreenLiveTiming("screen_live_timing"),
    ScreenProfile("screen_profile");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String key;

    public final String getKey() {
        return key;
    }

    TriggerEvent(String key) {
        this.key = key;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
