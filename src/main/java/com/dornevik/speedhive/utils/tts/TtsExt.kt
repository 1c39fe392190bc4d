/*
 * Speaks a message and suspends until the engine reports the utterance done. It throws
 * TtsException on an error callback or when speak() itself returns ERROR.
 */
package com.dornevik.speedhive.utils.tts

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun TextToSpeech.speakBlocking(message: String) = suspendCancellableCoroutine<Unit> { continuation ->
    val listener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {}

        override fun onDone(utteranceId: String?) {
            continuation.resume(Unit)
        }

        override fun onError(utteranceId: String?) {
            continuation.resumeWithException(TtsException("failed to speak: $message"))
        }
    }

    // This replaces any listener already set on this engine.
    setOnUtteranceProgressListener(listener)

    // QUEUE_FLUSH drops whatever is queued or playing before this message; each call uses a fresh
    // random UUID as its utterance id.
    if (speak(message, TextToSpeech.QUEUE_FLUSH, null, UUID.randomUUID().toString()) == TextToSpeech.ERROR) {
        continuation.resumeWithException(TtsException("failed to speak: $message"))
    }

    // Cancelling detaches the listener so later callbacks no longer reach this continuation.
    continuation.invokeOnCancellation {
        setOnUtteranceProgressListener(null)
    }
}
