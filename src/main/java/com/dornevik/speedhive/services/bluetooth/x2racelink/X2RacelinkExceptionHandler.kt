/*
 * Coroutine exception handler that logs each exception it receives through Timber at error level,
 * together with the coroutine context, and does not rethrow it.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

/**
 * Registers under the given key, so a context lookup by CoroutineExceptionHandler.Key finds this
 * handler.
 */
class X2RacelinkExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception,"exception caught with: \n $context")
    }

}
