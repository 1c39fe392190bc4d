/*
 * Holds a one-second delay in milliseconds and a 400-pixel threshold.
 */
package com.dornevik.speedhive.helpers;

public final class UxHintsGuiderKt {
    private static final long DELAY_1_SECOND = 1000L;
    private static final int THRESHOLD_PX = 400;
}
