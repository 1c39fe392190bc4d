/*
 * Supplies one long-lived coroutine scope on the default dispatcher. Its SupervisorJob keeps a
 * failing child from cancelling its siblings or the scope, and its handler logs uncaught failures
 * as warnings.
 */
package com.dornevik.speedhive.dispatchers

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber

@Suppress("PropertyName")
internal class AppScopeImpl(dispatcher: DispatcherProvider) : AppScope {

    private val excHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.w(exception, "exception caught with: \n $context")
        }
    }

    // Think long and carefully if you think you should use this scope
    private val scope = CoroutineScope(SupervisorJob() + dispatcher.default + excHandler)

    /**
     * Returns the same scope instance on every call.
     */
    override fun getScope(): CoroutineScope = scope

}
