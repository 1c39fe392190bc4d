/*
 * Holds two private constants: an int notification id and a string name.
 */
package com.dornevik.speedhive.services.tts;

public final class TtsServiceKt {
    private static final int ONGOING_NOTIFICATION_ID = 100;

    private static final String TTS_ALIVE_NOTIFICATION = "TTS_ALIVE_NOTIFICATION";
}
