// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics, not served by any
// registry here). Holds the tracker-wide parameters (tracking id, current screen name) and merges
// them into each hit map it sends to GoogleAnalytics' local queue.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();
    private boolean advertisingIdCollection;
    private boolean autoActivityTracking;
    private boolean exceptionReporting;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void enableExceptionReporting(boolean enabled) {
        exceptionReporting = enabled;
    }

    /** The screen name stays on the tracker and goes with every later hit. */
    public void setScreenName(String screenName) {
        if (screenName == null) {
            params.remove("&cd");
        } else {
            params.put("&cd", screenName);
        }
    }

    /** Sends one hit: the tracker's parameters overlaid with the hit's own. */
    public void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        if (hit != null) {
            merged.putAll(hit);
        }
        analytics.enqueue(merged);
    }
}
