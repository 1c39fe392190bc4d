/*
 * Progress states for a blocking operation. Working and Success carry a string resource id for
 * their message.
 */
package com.dornevik.speedhive.utils.extensions

import androidx.annotation.StringRes

sealed interface BlockingProgress {
    data class Working(@StringRes val msgId: Int) : BlockingProgress
    data class Success(@StringRes val msgId: Int) : BlockingProgress
    data object None : BlockingProgress
    data object Failed : BlockingProgress
}
