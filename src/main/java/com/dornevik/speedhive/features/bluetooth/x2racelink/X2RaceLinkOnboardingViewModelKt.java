/*
 * One private constant: 30000 milliseconds, which is 30 seconds.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink;

public final class X2RaceLinkOnboardingViewModelKt {
    private static final long HINT_RESET_DELAY_MS = 30000L;
}
