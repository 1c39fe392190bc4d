/*
 * Lists eleven endpoint keys and exposes them as a Kotlin EnumEntries list, built once from
 * values() when the enum class initialises.
 */
package com.dornevik.speedhive.helpers;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Endpoint {
    EVENT_RESULTS,
    LIVE_TIMING,
    LIVE_TIMING_SIGNALR,
    USERS_AND_PRODUCTS,
    PRACTICE_API,
    WEBSITE_API,
    SEARCH_V2_API,
    PUSH_NOTIFICATIONS_API,
    DORNEVIK_GATEWAY,
    PRODUCT_IMAGE,
    BASE_URL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
