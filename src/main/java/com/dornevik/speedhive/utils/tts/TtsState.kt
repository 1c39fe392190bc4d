package com.dornevik.speedhive.utils.tts

/**
 * The state of spoken announcements. Each state is a single object, compared by type.
 */
sealed interface TtsState {
    data object Active : TtsState
    data object Failed : TtsState
    data object Paused : TtsState
    data object Stopped : TtsState
    data object None : TtsState
}
