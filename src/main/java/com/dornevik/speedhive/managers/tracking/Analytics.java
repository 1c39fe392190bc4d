/*
 * Tracking contract that AnalyticsManager fulfils by forwarding each call to its registered
 * LogWrapper instances.
 */
package com.dornevik.speedhive.managers.tracking;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

public interface Analytics {
    void addWrapper(LogWrapper logWrapper);

    void log(String tag, String message);

    void track(String name, String value);

    void trackEvent(String name, Bundle params);

    void trackEvent(String category, String action, String label);

    void trackEvent(String category, String action, String label, HashMap<Object, Object> customProperties);

    void trackException(String message, Throwable throwable);

    void trackExceptionExtra(String message, Throwable throwable, HashMap<String, String> extras);

    /**
     * Returns whether the view was recorded; AnalyticsManager returns false for a null activity or
     * a repeated name within 30 minutes.
     */
    boolean trackView(Activity activity, String viewName);

    boolean trackView(Activity activity, String viewName, HashMap<Object, Object> customProperties);
}
