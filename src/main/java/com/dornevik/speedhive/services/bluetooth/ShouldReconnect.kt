/*
 * Checks only the error's cause: a BleDisconnectedException cause waits three seconds and returns
 * true, and anything else returns false at once.
 */
package com.dornevik.speedhive.services.bluetooth

import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun shouldReconnect(e: Throwable): Boolean {
    (e.cause as? BleDisconnectedException)?.let {
        Timber.w("got BleDisconnectedException: ${it.state}, reconnecting in 3 seconds...")
        delay(3000L)
        return true
    }
    return false
}
