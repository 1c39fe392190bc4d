/*
 * Pairs each track status with a string resource for its display title and a name sent to the API;
 * getTitleRes and getApiName return these fixed values.
 */
package com.dornevik.speedhive.activities.screens.practice;

import com.dornevik.speedhive.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TrackStatus {
    /**
     * ALL_TRACKS is the only entry whose apiName differs from its constant name; it sends UNKNOWN.
     */
    ALL_TRACKS(R.string.all_tracks, "UNKNOWN"),
    OFFLINE(R.string.offline, "OFFLINE"),
    ONLINE(R.string.online, "ONLINE"),
    ACTIVE(R.string.active, "ACTIVE");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String apiName;
    private final int titleRes;


    private TrackStatus(int titleRes, String apiName) {
        this.titleRes = titleRes;
        this.apiName = apiName;
    }

    public final String getApiName() {
        return this.apiName;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
