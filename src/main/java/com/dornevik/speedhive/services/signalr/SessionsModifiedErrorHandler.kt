package com.dornevik.speedhive.services.signalr

import com.dornevik.speedhive.models.livetiming.SessionsModifiedDto
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * catch step of the sessionsModified subscription: the error is logged and the flow ends.
 */
class SessionsModifiedErrorHandler : suspend (FlowCollector<SessionsModifiedDto>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<SessionsModifiedDto>, e: Throwable) {
        Timber.w(e)
    }
}
