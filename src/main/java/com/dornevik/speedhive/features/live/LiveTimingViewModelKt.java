/*
 * Two private constants: a delay of 200 milliseconds and a count of 4.
 */
package com.dornevik.speedhive.features.live;

public final class LiveTimingViewModelKt {
    private static final long TRANSITION_DELAY_MS = 200L;
    private static final int MAX_RECENT_ITEMS = 4;
}
