/*
 * Passes the one session straight to the modified handler, so any exception it throws reaches the
 * caller.
 */
package com.dornevik.speedhive.services.signalr

import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

fun handleSessionModified(session: Session, sessionModifiedHandler: RunnableThrowsException1<in Session>) {
    sessionModifiedHandler.run(session)
}
