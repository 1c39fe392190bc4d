/*
 * Retry predicate for scans. Only a CancellationException caused by a BleScanException is retried,
 * after a wait until the scanner's suggested retry time, or 5000 ms when no time is suggested.
 */
package com.dornevik.speedhive.services.bluetooth

import com.polidea.rxandroidble2.exceptions.BleScanException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun scanRetryPredicate(e: Throwable, retryCount: Long): Boolean {
  Timber.e(e)
  Timber.w("retrying $e, $retryCount")
  if (e is CancellationException) {
    val scanException = e.cause as? BleScanException ?: return false
    val currentTime = System.currentTimeMillis()
    // For example, a suggested time 3000 ms after now gives a 3000 ms delay.
    val retryDelayMillis = scanException.retryDateSuggestion?.time?.minus(currentTime) ?: 5000L
    Timber.w("${scanException.message} detected, retrying in $retryDelayMillis ms")
    delay(retryDelayMillis)
    return true // Retry
  }
  return false // Do not retry for other exceptions
}
