/*
 * Splits a sessions-modified message into per-session callbacks: each changed session goes to the
 * modified handler, then each deleted one to the deleted handler.
 */
package com.dornevik.speedhive.services.signalr

import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.models.livetiming.SessionsModifiedDto
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

fun handleSessionsModified(
    sessionsModified: SessionsModifiedDto,
    sessionModifiedHandler: RunnableThrowsException1<in Session>,
    sessionDeletedHandler: RunnableThrowsException1<in Session>,
) {
    for (session in sessionsModified.changed) {
        sessionModifiedHandler.run(session)
    }

    // Deletions run only after all changes, and an exception from any handler stops the remaining
    // calls.
    for (deleted in sessionsModified.deleted) {
        sessionDeletedHandler.run(deleted)
    }
}
