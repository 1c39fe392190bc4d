package com.dornevik.speedhive.services.signalr

import kotlinx.coroutines.delay
import timber.log.Timber

internal class RetryAfterFailure(private val repository: LTSignalRepository) {
  // Waits, then resets the state to Disconnected and asks for a retry
  suspend operator fun invoke(e: Throwable): Boolean {
    Timber.w("failed, retrying in 5 seconds")
    // Fixed 5000 ms wait with no backoff; returning true means retries never stop.
    delay(5000)
    repository.connStateFlow.value = SignalRState.Disconnected
    return true
  }
}
