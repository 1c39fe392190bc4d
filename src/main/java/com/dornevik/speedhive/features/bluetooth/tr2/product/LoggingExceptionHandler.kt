/*
 * Coroutine exception handler that logs uncaught coroutine failures to Timber at error level along
 * with the failing coroutine context.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import timber.log.Timber

internal class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The context's string form follows a newline in the message.
        Timber.e(exception, "exception caught with: \n " + context)
    }
}
