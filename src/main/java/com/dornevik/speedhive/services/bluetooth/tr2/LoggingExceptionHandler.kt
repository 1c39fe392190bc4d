/*
 * Coroutine exception handler that logs each exception it receives at error level through Timber,
 * along with the coroutine's context, and does not rethrow it.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "exception caught with: \n $context")
    }
}
