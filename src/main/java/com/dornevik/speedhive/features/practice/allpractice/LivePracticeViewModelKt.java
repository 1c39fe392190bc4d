/*
 * Private constants: a laps parameter of 1, a 20-minute background polling timeout, HTTP code 401
 * and a 1000 ms I/O retry delay.
 */
package com.dornevik.speedhive.features.practice.allpractice;

public final class LivePracticeViewModelKt {
    private final static int PARAM_NUM_LAPS = 1;
    private static final int BACKGROUND_POLLING_TIMEOUT_MINUTES = 20;
    private final static int HTTP_CODE_UNAUTHORIZED = 401;
    private final static long IO_RETRY_DELAY_MS = 1000L;
}
