/*
 * Lists the three user actions, pause, resume and stop, with getEntries exposing them as
 * EnumEntries built once from values().
 */
package com.dornevik.speedhive.services.tts;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserAction {
    PAUSE,
    RESUME,
    STOP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
