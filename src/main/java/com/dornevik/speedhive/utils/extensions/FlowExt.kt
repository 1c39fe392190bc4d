/*
 * Passes on only the first value in each fixed time window, and tickerFlow emits Unit once per
 * period until its collector cancels.
 */
package com.dornevik.speedhive.utils.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> = flow {
    var windowStartTime = System.currentTimeMillis()
    var emitted = false
    collect { upstream ->
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - windowStartTime
        if (delta >= windowDuration) {
            // Move the window start forward by whole windows
            windowStartTime += delta / windowDuration * windowDuration
            emitted = false
        }
        if (!emitted) {
            emit(upstream)
            emitted = true
        }
    }
}

fun tickerFlow(period: Duration) = flow {
    while (true) {
        emit(Unit)
        delay(period)
    }
}
