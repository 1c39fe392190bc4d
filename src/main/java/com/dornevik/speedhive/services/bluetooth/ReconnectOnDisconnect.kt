/*
 * Retry predicate that logs the error. It returns true after a two-second pause only when the
 * cause is a BleDisconnectedException, and returns false at once otherwise.
 */
package com.dornevik.speedhive.services.bluetooth

import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun reconnectOnDisconnect(e: Throwable): Boolean {
  Timber.e( e)
  val disconnectException = e.cause as? BleDisconnectedException ?: return false
  Timber.w("got BleDisconnectedException: ${disconnectException.state}, reconnecting in 2 seconds...")
  delay(2000)  // Wait before reconnecting
  return true // Retry
}
