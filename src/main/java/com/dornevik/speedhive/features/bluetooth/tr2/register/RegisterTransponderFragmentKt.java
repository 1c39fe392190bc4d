/*
 * Holds private step indices 0 and 1, the first and last of a two-step flow.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.register;

public final class RegisterTransponderFragmentKt {
    private static final int TR2DP_LAST_STEP = 1;
    private static final int TR2DP_START_STEP = 0;
}
