/*
 * NFC availability states: a starting INIT value, unsupported, and supported with NFC on or off.
 * getEntries returns the constants as a Kotlin EnumEntries list built once.
 */
package com.dornevik.speedhive.nfc;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NfcState {
    INIT,
    NOT_SUPPORTED,
    SUPPORTED_ENABLED,
    SUPPORTED_DISABLED;

    private static final EnumEntries<NfcState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NfcState> getEntries() {
        return $ENTRIES;
    }
}
