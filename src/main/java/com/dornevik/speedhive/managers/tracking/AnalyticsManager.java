/*
 * Fans each analytics call out to a list of LogWrapper back ends, which the constructor fills with
 * the Crashlytics, Firebase Analytics and Google Analytics wrappers and initialises in that order.
 * Each tracking method loops over the list inside one try block that logs through Timber, so an
 * Exception from one wrapper skips the wrappers after it but never reaches the caller. View
 * tracking remembers the last forwarded view name and time to suppress repeats within about 30
 * minutes.
 */
package com.dornevik.speedhive.managers.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dornevik.speedhive.managers.tracking.google.CrashlyticsWrapper;
import com.dornevik.speedhive.managers.tracking.google.FirebaseAnalyticsWrapper;
import com.dornevik.speedhive.managers.tracking.google.GoogleAnalyticsWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class AnalyticsManager implements Analytics {
    /**
     * Public and mutable; addWrapper appends here, so added wrappers run after the three built-in
     * ones, and this class never calls init on them.
     */
    public ArrayList<LogWrapper> logWrappers;
    private String lastTrackedViewName = "";
    private long lastTrackViewTimeStampMillis = new Date().getTime();

    public static AnalyticsManager getInstance() {
        // Casts the Koin binding for Analytics, so it throws ClassCastException if that binding is
        // another implementation.
        return (AnalyticsManager) KoinJavaComponent.get(Analytics.class);
    }

    public AnalyticsManager(Context context) {
        this.logWrappers = new ArrayList<>();
        this.logWrappers.add(CrashlyticsWrapper.INSTANCE);
        this.logWrappers.add(new FirebaseAnalyticsWrapper());
        this.logWrappers.add(new GoogleAnalyticsWrapper());
        // If one wrapper's init throws, the wrappers after it stay uninitialised; the error is
        // only logged.
        try {
            Iterator<LogWrapper> iterator = this.logWrappers.iterator();
            while (iterator.hasNext()) {
                iterator.next().init(context);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void track(String name, String value) {
        try {
            Iterator<LogWrapper> iterator = this.logWrappers.iterator();
            while (iterator.hasNext()) {
                iterator.next().track(name, value);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public boolean trackView(Activity activity, String viewName) {
        // A null activity returns before the dedup check, so the last view name and time stay
        // untouched.
        if (activity == null) {
            return false;
        }
        return trackView(activity, viewName, null);
    }

    @Override
    public boolean trackView(Activity activity, String viewName, HashMap<Object, Object> customProperties) {
        // The same view is not tracked again within 30 minutes
        if (viewTrackedInLast30Minutes(viewName, this.lastTrackedViewName, this.lastTrackViewTimeStampMillis)) {
            return false;
        }
        // Recorded before forwarding, so the name is suppressed for the next 30 minutes even if a
        // wrapper throws.
        this.lastTrackedViewName = viewName;
        this.lastTrackViewTimeStampMillis = new Date().getTime();
        try {
            Iterator<LogWrapper> iterator = this.logWrappers.iterator();
            while (iterator.hasNext()) {
                iterator.next().trackView(activity, viewName, customProperties);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        // Returns true once forwarding was attempted, even if a wrapper threw inside the loop.
        return true;
    }

    /**
     * viewName.equals runs outside trackView's try block, so a null viewName throws
     * NullPointerException to the caller.
     */
    private boolean viewTrackedInLast30Minutes(String viewName, String lastViewName, long lastTimeStampMillis) {
        return viewName.equals(lastViewName) && isTrackedInLast30Minutes(lastTimeStampMillis);
    }

    private boolean isTrackedInLast30Minutes(long timeStampMillis) {
        // Integer division truncates to whole minutes, so repeats stay suppressed until 31
        // minutes: 30 min 59 s gives 1859 / 60 = 30, still within; a clock moved back gives a
        // negative result, also within.
        return ((new Date().getTime() - timeStampMillis) / 1000) / 60 <= 30;
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        // Passes null custom properties, which every wrapper receives unchanged.
        trackEvent(category, action, label, null);
    }

    @Override
    public void trackEvent(String name, Bundle bundle) {
        try {
            Iterator<LogWrapper> iterator = this.logWrappers.iterator();
            while (iterator.hasNext()) {
                iterator.next().trackEvent(name, bundle);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void trackEvent(String category, String action, String label, HashMap<Object, Object> customProperties) {
        try {
            // One event object is shared by every wrapper, so a wrapper that changes its public
            // fields alters what later wrappers get.
            AnalyticsEvent analyticsEvent = new AnalyticsEvent();
            analyticsEvent.category = category;
            analyticsEvent.action = action;
            analyticsEvent.label = label;
            Iterator<LogWrapper> iterator = this.logWrappers.iterator();
            while (iterator.hasNext()) {
                iterator.next().trackEvent(analyticsEvent, customProperties);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void trackException(String message, Throwable throwable) {
        try {
            Iterator<LogWrapper> iterator = this.logWrappers.iterator();
            while (iterator.hasNext()) {
                iterator.next().trackException(message, throwable);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void trackExceptionExtra(String message, Throwable throwable, HashMap<String, String> extras) {
        try {
            Iterator<LogWrapper> iterator = this.logWrappers.iterator();
            while (iterator.hasNext()) {
                iterator.next().trackExceptionExtra(message, throwable, extras);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void log(String tag, String message) {
        try {
            Iterator<LogWrapper> iterator = this.logWrappers.iterator();
            while (iterator.hasNext()) {
                iterator.next().log(tag, message);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void addWrapper(LogWrapper logWrapper) {
        // If the public list has been set to null, the wrapper is silently dropped.
        if (this.logWrappers != null) {
            this.logWrappers.add(logWrapper);
        }
    }
}
