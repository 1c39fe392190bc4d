/*
 * Shared constant that holds the analytics screen name for event details.
 */
package com.dornevik.speedhive.fragments;

public final class SessionsFragmentKt {
    public static final String eventDetailsAnalyticsTag = "Event Details Screen";
}
