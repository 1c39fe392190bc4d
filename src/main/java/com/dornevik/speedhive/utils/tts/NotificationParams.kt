/*
 * Holds a notification title, message and optional intent parameters; empty() gives blank text and
 * no intent.
 */
package com.dornevik.speedhive.utils.tts

data class NotificationParams(val title: String, val message: String, val intentParams: IntentParams? = null) {
    companion object {
        fun empty(): NotificationParams {
            return NotificationParams("", "")
        }
    }
}
