package com.dornevik.speedhive.services.signalr

import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.models.livetiming.SessionsModifiedDto
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

/**
 * onEach step of the sessionsModified subscription: changed sessions go to the modified handler,
 * deleted ones to the deleted handler.
 */
class SessionsModifiedCollector(
    private val sessionModifiedHandler: RunnableThrowsException1<Session>,
    private val sessionDeletedHandler: RunnableThrowsException1<Session>,
) : suspend (SessionsModifiedDto) -> Unit {

    override suspend fun invoke(sessionsModified: SessionsModifiedDto) {
        handleSessionsModified(sessionsModified, sessionModifiedHandler, sessionDeletedHandler)
    }
}
