// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics, not
// served by any registry here). One instance per process; it makes trackers and holds the local
// queue of the hits they send. No hit leaves the device (the analytics servers can't be had here).
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final List<Map<String, String>> queue = new ArrayList<>();
    private int localDispatchPeriod = 1800;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** Seconds between dispatches of the queued hits. */
    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        localDispatchPeriod = dispatchPeriodInSeconds;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    synchronized void enqueue(Map<String, String> hit) {
        queue.add(hit);
    }
}
