/*
 * Lap comparison states, each carrying its own name as a string value. getEntries exposes all
 * constants as an EnumEntries list built from values().
 */
package com.dornevik.speedhive.models.practice;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LapStatusKt {
    NONE("NONE"),
    FASTER("FASTER"),
    REPORTBEST("REPORTBEST"),
    SESSIONBEST("SESSIONBEST"),
    SLOWER("SLOWER");

    private final String value;

    LapStatusKt(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Returns the one entries list that is created when the enum class initialises.
     */
    public static EnumEntries<LapStatusKt> getEntries() {
        return $ENTRIES;
    }

    // Enum değerlerini elde etmek için EnumEntries kullanımı
    private static final EnumEntries<LapStatusKt> $ENTRIES = EnumEntriesKt.enumEntries(LapStatusKt.values());
}
