/*
 * Analytics tag string that names the event videos screen.
 */
package com.dornevik.speedhive.features.results.videos;

public final class EventVideosFragmentKt {
    public static final String eventVideosAnalyticsTag = "Event Videos";
}
