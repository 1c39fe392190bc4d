/*
 * Ten states for the transponder firmware-update screen: idle, update available, in progress,
 * completed, cancelled, up to date, and several distinct failure causes. getEntries returns one
 * shared list of them, built once at class load.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui;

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

    private static final EnumEntries<ScreenState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ScreenState> getEntries() {
        return $ENTRIES;
    }
}
