/*
 * Waits on a shared state flow for the next value of a requested type, and clears the flow after
 * each wait and on close, which also cancels the given job.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import java.io.Closeable

class X2DtoReceiver<T : X2RacelinkDto>(
    private val job: Job,
    val mutableStateFlow: MutableStateFlow<Any?>,
    private val logStr: String
) : Closeable {

    // Waits for the first value of type R and clears the state flow once done.
    suspend inline fun <reified R> internalWaitFor(): R = mutableStateFlow.filterIsInstance<R>()
        .onCompletion { mutableStateFlow.value = null }
        .first()

    /**
     * Throws a timeout cancellation exception if no matching value arrives within 5000 ms;
     * onCompletion still resets the flow to null.
     */
    suspend inline fun <reified R> await(): R = withTimeout(5000) {
        internalWaitFor()
    }

    /**
     * Same wait, but a timeout yields null instead of throwing.
     */
    suspend inline fun <reified R> awaitOrNull(): R? = withTimeoutOrNull(5000) {
        internalWaitFor<R>()
    }

    override fun close() {
        Timber.d("closing receiver $logStr")
        job.cancel()
        mutableStateFlow.value = null
    }
}
