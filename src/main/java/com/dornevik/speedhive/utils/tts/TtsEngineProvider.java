/*
 * Declares a Kotlin suspending factory that creates a TextToSpeech engine for a given Context.
 */
package com.dornevik.speedhive.utils.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import kotlin.coroutines.Continuation;

public interface TtsEngineProvider {
    Object createTts(Context context, Continuation<? super TextToSpeech> continuation);
}
