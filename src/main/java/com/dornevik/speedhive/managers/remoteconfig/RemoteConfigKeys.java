/*
 * String keys of remote configuration entries, of the kind passed to the getBoolean, getLong and
 * getString lookups of RemoteConfigManager.
 */
package com.dornevik.speedhive.managers.remoteconfig;

public class RemoteConfigKeys {
    public static final String ADMOB_BANNER_EVENTS_VISIBLE = "admob_banner_events_visible";
    public static final String ENABLE_WHATS_NEW = "enable_whats_new_popup";
    public static final String PRACTICE_REFRESH_RATE = "practice_refresh_rate";
    public static final String SHOW_MEDIUM_SIZE_ADVERTISEMENT_PERCENTAGE = "show_medium_size_advertisement_percentage";
}
