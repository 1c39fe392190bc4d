/*
 * Popup recurrence modes read by Gson, which maps the JSON value "session" to SESSION and "once"
 * to ONCE.
 */
package com.dornevik.speedhive.features.popups.networkmodels;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Recurrence {
    @SerializedName("session")
    SESSION,
    @SerializedName("once")
    ONCE;

    /**
     * Built once from values() when the class loads; getEntries returns it.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
