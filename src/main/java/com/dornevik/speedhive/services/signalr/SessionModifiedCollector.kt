package com.dornevik.speedhive.services.signalr

import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

/**
 * onEach step of the live sessions subscription: hands each added or updated session to the
 * handler.
 */
class SessionModifiedCollector(
    private val sessionModifiedHandler: RunnableThrowsException1<Session>,
) : suspend (Session) -> Unit {

    override suspend fun invoke(session: Session) {
        handleSessionModified(session, sessionModifiedHandler)
    }
}
