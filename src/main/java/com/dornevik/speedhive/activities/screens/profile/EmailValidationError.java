/*
 * Two reasons an email entry can be rejected, InvalidPattern and WrongEmail; getEntries returns
 * them in declaration order.
 */
package com.dornevik.speedhive.activities.screens.profile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmailValidationError {
    InvalidPattern,
    WrongEmail;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
