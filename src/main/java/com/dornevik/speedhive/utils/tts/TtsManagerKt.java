/*
 * Holds the two fixed texts for spoken lap times switched on and off.
 */
package com.dornevik.speedhive.utils.tts;

public final class TtsManagerKt {
    public static final String AUDIO_FEEDBACK_ON = "Spoken Lap Times On";
    public static final String AUDIO_FEEDBACK_OFF = "Spoken Lap Times Off";
}
