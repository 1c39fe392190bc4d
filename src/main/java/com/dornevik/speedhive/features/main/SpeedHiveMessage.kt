/*
 * Message state: None, or a Banner or Dialog holding a string resource and a key used for read
 * tracking.
 */
package com.dornevik.speedhive.features.main

import androidx.annotation.StringRes

sealed class SpeedHiveMessage {
    data object None : SpeedHiveMessage()

    sealed class Available : SpeedHiveMessage() {
        data class Banner(@StringRes val resMessageId: Int, val key: String) : Available()
        data class Dialog(@StringRes val resMessageId: Int, val key: String) : Available()
    }
}
