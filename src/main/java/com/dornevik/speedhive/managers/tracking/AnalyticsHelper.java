/*
 * getCustomProperties returns null, which AnalyticsManager's trackView and trackEvent accept as no
 * extra properties.
 */
package com.dornevik.speedhive.managers.tracking;

import java.util.HashMap;

public class AnalyticsHelper {
    public static HashMap<Object, Object> getCustomProperties() {
        return null;
    }
}
