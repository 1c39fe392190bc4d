/*
 * Describes a speech controller that exposes observable state, an enabled flag and notification
 * parameters. It has calls to initialise, toggle enabling and pausing, speak phrases and tie
 * auto-disabling to a Lifecycle.
 */
package com.dornevik.speedhive.utils.tts

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.StateFlow

interface TtsManager {
    val ttsState: StateFlow<TtsState>
    val ttsEnabled: StateFlow<Boolean>
    val ntfcParamsState: StateFlow<NotificationParams>

    fun init(params: NotificationParams, onStop: (() -> Unit)? = null)

    fun updateParams(params: NotificationParams)

    fun setEnabled(enabled: Boolean? = null, audioFeedbackEnabled: Boolean = true)

    fun setPaused(paused: Boolean)

    fun speak(phrase: String, checkEnabled: Boolean = false)

    fun autoDisable(lifecycle: Lifecycle)
}
