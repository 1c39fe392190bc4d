package com.dornevik.speedhive.services.signalr

import com.dornevik.speedhive.models.livetiming.Session
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * catch step of the sessionAddedOrUpdated subscription: the error is logged and the flow ends.
 */
class SessionAddedErrorHandler : suspend (FlowCollector<Session>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Session>, e: Throwable) {
        Timber.w(e)
    }
}
