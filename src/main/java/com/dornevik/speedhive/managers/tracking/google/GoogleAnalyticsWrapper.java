/*
 * Implements LogWrapper by sending screen views, events and exceptions to one Google Analytics
 * tracker. init must run before any tracking call, because the tracker is static and null until
 * then. Extra data maps are not sent, and trackEvent with a Bundle and log do nothing.
 */
package com.dornevik.speedhive.managers.tracking.google;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dornevik.speedhive.SpeedhiveConstants;
import com.dornevik.speedhive.managers.tracking.AnalyticsEvent;
import com.dornevik.speedhive.managers.tracking.LogWrapper;

import java.util.HashMap;

public class GoogleAnalyticsWrapper implements LogWrapper {
    /**
     * Shared by all instances; each init call replaces it with a new tracker.
     */
    private static Tracker tracker;

    @Override
    public void init(Context context) {
        final GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);
        // Hits are queued locally and dispatched every 1800 seconds, i.e. every 30 minutes.
        googleAnalytics.setLocalDispatchPeriod(1800);
        tracker = googleAnalytics.newTracker(SpeedhiveConstants.getGoogleAnalyticsTrackerId());
        // Advertising ID collection, automatic activity tracking and automatic exception reporting
        // are all off, so only explicit calls here produce hits.
        tracker.enableAdvertisingIdCollection(false);
        tracker.enableAutoActivityTracking(false);
        tracker.enableExceptionReporting(false);
    }

    @Override
    public void trackView(Activity activity, String name, HashMap<Object, Object> data) {
        // The screen name stays set on the tracker and is attached to later hits, including
        // events, until another screen is set.
        tracker.setScreenName(name);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void trackEvent(AnalyticsEvent event, HashMap<Object, Object> data) {
        // The data map is ignored; only category, action and label from the event are sent.
        tracker.send(new HitBuilders.EventBuilder().setCategory(event.category).setAction(event.action).setLabel(event.label).build());
    }

    @Override
    public void trackEvent(String eventName, Bundle params) {}

    @Override
    public void log(String tag, String logMsg) {

    }

    @Override
    public void trackException(String tag, Throwable e) {
        // Only the throwable's message is sent as a non-fatal exception; the tag is not part of
        // the hit.
        tracker.send(new HitBuilders.ExceptionBuilder().setDescription(e.getMessage()).setFatal(false).build());
    }

    /**
     * Sent like trackException; the extra values are not part of the hit.
     */
    @Override
    public void trackExceptionExtra(String message, Throwable inner, HashMap<String, String> extra) {
        tracker.send(new HitBuilders.ExceptionBuilder().setDescription(message).setFatal(false).build());
    }

    /**
     * A screen view by activity class and view name, sent like trackView.
     */
    @Override
    public void track(String activityClass, String viewName) {
        // The activity class is not sent.
        tracker.setScreenName(viewName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
