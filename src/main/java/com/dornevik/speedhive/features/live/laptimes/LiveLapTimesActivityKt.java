package com.dornevik.speedhive.features.live.laptimes;

/**
 * Intent extra keys used by the live lap times screen
 */
public final class LiveLapTimesActivityKt
{
    /**
     * Both keys name the extras that the dashboard view model wraps with Parcels for the TTS
     * notification intent.
     */
    public static final String EXTRA_INPUT_DATA = "extraInputData2";
    public static final String EXTRA_SESSION = "extraSession2";
}
