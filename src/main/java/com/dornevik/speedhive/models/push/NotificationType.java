/*
 * Names the kinds of push notification, each tied to its wire string. Gson maps JSON through
 * @SerializedName, while fromString looks the same strings up in a static map filled once from
 * values(). Unknown strings fall back to DEFAULT.
 */
package com.dornevik.speedhive.models.push;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum NotificationType {
    @SerializedName("Default")
    DEFAULT("Default"),
    @SerializedName("EventPublished")
    EVENT_PUBLISHED("EventPublished"),
    @SerializedName("FriendsEventPublished")
    FRIENDS_EVENT_PUBLISHED("FriendsEventPublished"),
    @SerializedName("FriendFollowed")
    FRIEND_FOLLOWED("FriendFollowed"),
    @SerializedName("LiveTimingSessionStarted")
    LT_SESSION_STARTED("LiveTimingSessionStarted"),
    @SerializedName("LiveTimingFriendsSessionStarted")
    LT_FRIENDS_SESSION_STARTED("LiveTimingFriendsSessionStarted");

    /**
     * Maps each wire string to its constant. The static block fills it during class
     * initialization, after every constant exists.
     */
    private static final Map<String, NotificationType> intToTypeMap = new HashMap<>();

    static {
        for (NotificationType type : NotificationType.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    private final String value;

    NotificationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Case-sensitive lookup: "eventpublished" yields DEFAULT, not EVENT_PUBLISHED. A null argument
     * also yields DEFAULT, since HashMap.get(null) finds no entry here.
     */
    public static NotificationType fromString(String type) {
        NotificationType foundType = intToTypeMap.get(type);
        if (foundType != null) {
            return foundType;
        } else {
            return DEFAULT;
        }
    }
}
