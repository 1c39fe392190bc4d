/*
 * Enumerates the ten states of an update screen: None, an available update, updating, completion,
 * cancellation, being up to date, and several distinct failure kinds. getEntries returns them in
 * declaration order.
 */
package com.dornevik.speedhive.activities.screens.shared;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenState {
    None,
    UpdateAvailable,
    Updating,
    UpdateCompleted,
    UpdateFailedBluetoothDisconnected,
    UpdateFailedVersionIncompatible,
    UpdateFailedFirmwareDownloadFailed,
    UpdateCanceled,
    YouAreUpToDate,
    FirmwareUpdateVerificationFailed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
