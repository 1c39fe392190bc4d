/*
 * Share targets that each carry an Android package name, returned by toString. Callers pass it to
 * installed-app checks and share intents.
 */
package com.dornevik.speedhive.features.selfies;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SharePackage {
    NONE(""),
    WHATSAPP("com.whatsapp"),
    INSTAGRAM("com.instagram.android"),
    TWITTER("com.twitter.android");

    /**
     * Read-only list of the constants in declaration order, built once from values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    SharePackage(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
