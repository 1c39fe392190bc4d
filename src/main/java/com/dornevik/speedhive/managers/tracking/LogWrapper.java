/*
 * Declares the contract a tracking backend implements: an init method taking a Context, and
 * methods that record key-value properties, named events with parameters, log lines, exceptions
 * with optional extra fields, and screen views tied to an Activity.
 */
package com.dornevik.speedhive.managers.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

public interface LogWrapper {
    void init(Context context);

    void track(String param, String value);

    void trackEvent(String name, Bundle params);

    void trackEvent(AnalyticsEvent event, HashMap<Object, Object> parameters);

    void log(String tag, String message);

    void trackException(String category, Throwable ex);

    void trackExceptionExtra(String message, Throwable inner, HashMap<String, String> extra);

    void trackView(Activity activity, String screenName, HashMap<Object, Object> parameters);
}
