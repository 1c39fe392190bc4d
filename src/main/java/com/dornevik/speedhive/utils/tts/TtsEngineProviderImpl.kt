/*
 * Suspends until a new TextToSpeech engine reports its init status, returning the engine on
 * success and throwing IllegalStateException on error. On error or cancellation the engine is shut
 * down.
 */
package com.dornevik.speedhive.utils.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class TtsEngineProviderImpl : TtsEngineProvider {
    override suspend fun createTts(context: Context): TextToSpeech = suspendCancellableCoroutine { continuation ->
        var tts: TextToSpeech? = null

        val callback = TextToSpeech.OnInitListener { status ->
            when (status) {
                // The onCancellation lambda shuts the engine down if the coroutine is cancelled
                // before this result is delivered.
                TextToSpeech.SUCCESS -> continuation.resume(tts!!) { tts?.shutdown() }
                TextToSpeech.ERROR -> {
                    tts?.shutdown()
                    continuation.resumeWithException(IllegalStateException("error while creating TTS"))
                }
                else -> Timber.w("unknown status: $status")
            }
        }

        tts = TextToSpeech(context, callback)

        // Cancellation logs and shuts down the created engine.
        continuation.invokeOnCancellation {
            Timber.w("creating TTS canceled")
            tts?.shutdown()
        }
    }
}
