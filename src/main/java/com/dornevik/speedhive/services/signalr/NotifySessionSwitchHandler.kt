/*
 * Passes the switched-to session to the handler when one is set; otherwise it does nothing.
 */
package com.dornevik.speedhive.services.signalr

import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

fun notifySessionSwitchHandler(sessionSwitchHandler: RunnableThrowsException1<Session>?, session: Session) {
    session.let { sessionSwitchHandler?.run(it) }
}
