/*
 * A LogWrapper that writes exceptions to logcat under the tag logException, passing the throwable
 * so its stack trace is printed; view, plain track and init calls do nothing.
 */
package com.dornevik.speedhive.managers.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ConsoleWrapper implements LogWrapper {
    private static final String TAG = "ConsoleWrapper";

    @Override
    public void trackView(Activity activity, String viewName, HashMap<Object, Object> customProperties) {
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void track(String name, String value) {
    }

    @Override
    public void trackEvent(String name, Bundle bundle) {
        if (bundle != null) {
            bundle.toString();
        }
    }

    @Override
    public void trackEvent(AnalyticsEvent analyticsEvent, HashMap<Object, Object> customProperties) {
        // Only the category and the property map go on; the event's action and label are not
        // passed.
        trackCustomProperties(analyticsEvent.category, customProperties);
    }

    private void trackCustomProperties(String category, HashMap<Object, Object> customProperties) {
        // A null map, as AnalyticsManager's three-argument trackEvent passes, skips the loop.
        if (customProperties != null) {
            for (Map.Entry<Object, Object> entry : customProperties.entrySet()) {
                Objects.toString(entry.getKey());
                Objects.toString(entry.getValue());
            }
        }
    }

    @Override
    public void trackException(String message, Throwable throwable) {
        Log.e("logException", message, throwable);
    }

    @Override
    public void trackExceptionExtra(String message, Throwable throwable, HashMap<String, String> extras) {
        // The extras map is not passed to Log.e, so the output matches trackException.
        Log.e("logException", message, throwable);
    }

    @Override
    public void log(String tag, String message) {
        String.format("%s: %s", tag, message);
    }
}
