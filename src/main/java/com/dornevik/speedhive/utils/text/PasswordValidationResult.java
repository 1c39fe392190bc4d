/*
 * Lists the possible results of a password check, each carrying a short readable description that
 * getDescr returns.
 */
package com.dornevik.speedhive.utils.text;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PasswordValidationResult {
    TooShort("Too short"),
    TooLong("Too long"),
    TooSimple("Does not meet requirements"),
    Valid("Valid");

    /**
     * Built once from values(), so getEntries hands back the same shared list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String descr;

    PasswordValidationResult(String descr) {
        this.descr = descr;
    }

    public final String getDescr() {
        return this.descr;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
