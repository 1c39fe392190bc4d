/*
 * Forwards the session to the handler when one is present; a null handler makes this a no-op.
 */
package com.dornevik.speedhive.services.signalr

import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

fun notifySessionHandler(sessionHandler: RunnableThrowsException1<Session>?, session: Session) {
    session.let {
        sessionHandler?.run(it)
    }
}
