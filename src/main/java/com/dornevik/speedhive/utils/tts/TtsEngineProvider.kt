package com.dornevik.speedhive.utils.tts

import android.content.Context
import android.speech.tts.TextToSpeech

interface TtsEngineProvider {
    suspend fun createTts(context: Context): TextToSpeech
}
