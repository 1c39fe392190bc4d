/*
 * Supplies a coroutine context element under the key given to the constructor, so coroutines built
 * with it report uncaught failures through Timber at warning level.
 */
package com.dornevik.speedhive.services.signalr

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

/**
 * Logs uncaught coroutine exceptions together with the context they occurred in.
 */
class LTSignalRepositoryExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // A line break comes before the context's text, so the log shows which coroutine failed.
        Timber.w(exception, "exception caught with: \n $context")
    }
}
