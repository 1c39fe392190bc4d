/*
 * Kinds of timeline message, read from JSON as the strings "0" to "4" through @SerializedName.
 * getEntries returns the constants as a Kotlin EnumEntries list built once.
 */
package com.dornevik.speedhive.models.timeline;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TimelineMessageType {
    /**
     * Declaration order matches the codes, so each constant's ordinal equals its serialized
     * number.
     */
    @SerializedName("0")
    Followed,
    @SerializedName("1")
    VideoAdded,
    @SerializedName("2")
    EventPublished,
    @SerializedName("3")
    FriendsEventPublished,
    @SerializedName("4")
    AvatarUpdated;

    private static final EnumEntries<TimelineMessageType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TimelineMessageType> getEntries() {
        return $ENTRIES;
    }
}
