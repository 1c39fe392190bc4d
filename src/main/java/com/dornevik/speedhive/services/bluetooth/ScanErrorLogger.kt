/*
 * Logs the caught error's text at error level and does nothing else.
 */
package com.dornevik.speedhive.services.bluetooth

import timber.log.Timber

internal suspend fun scanErrorLogger(e: Throwable) {
  Timber.e("catch $e", e)
}
