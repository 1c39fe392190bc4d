/*
 * Holds only a private compile-time flag, EVENT_TRACKING_ENABLED, fixed to true.
 */
package com.dornevik.speedhive.managers.tracking.google;

public final class FirebaseAnalyticsWrapperKt {
   private static final boolean EVENT_TRACKING_ENABLED = true;
}
