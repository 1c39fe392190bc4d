/*
 * Subscribes to one live-timing session over SignalR by joining the hub group for that session,
 * then turning five hub message targets into flows that feed the matching handlers. Each flow is
 * launched in the receiving scope, so its hub subscription lasts until that scope is cancelled,
 * and registerHandlerFlow unsubscribes when the flow closes. The join must finish before any
 * listener starts.
 */
package com.dornevik.speedhive.services.signalr

import com.dornevik.speedhive.models.livetiming.Announcement
import com.dornevik.speedhive.models.livetiming.Results
import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.models.livetiming.Statistics
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

suspend fun CoroutineScope.joinLiveClassification(
    repository: LTSignalRepository,
    sessionId: String,
    sessionHandler: RunnableThrowsException1<Session>,
    resultsHandler: RunnableThrowsException1<Results>,
    announcementHandler: RunnableThrowsException1<Announcement>,
    statsHandler: RunnableThrowsException1<Statistics>,
    sessionSwitchHandler: RunnableThrowsException1<Session>,
) {
    // This name must match the one leaveLiveClassification builds; for example, id 42 gives
    // session-42.
    val groupName = "session-${sessionId}"

    // blockingAwait blocks the calling thread until the join completes and rethrows any invoke
    // error, so no handlers are registered if joining fails.
    repository.hubConnection.invoke("joinGroup", groupName).blockingAwait()
    Timber.d("joined group $groupName")

    // callbackFlow is cold, so the hub handler is registered only once launchIn starts collecting
    // it.
    callbackFlow<Session> {
        registerHandlerFlow(repository.hubConnection, "sessionAddedOrUpdated", repository, Session::class.java)
    }
        .onEach { sessionHandler.run(it) }
        .launchIn(this)

    callbackFlow<Results> {
        registerHandlerFlow(repository.hubConnection, "resultsForSessionReceived", repository, Results::class.java)
    }
        .onEach { resultsHandler.run(it) }
        .launchIn(this)

    callbackFlow<Announcement> {
        registerHandlerFlow(repository.hubConnection, "announcementsUpdated", repository, Announcement::class.java)
    }
        .onEach { announcementHandler.run(it) }
        .launchIn(this)

    callbackFlow<Statistics> {
        registerHandlerFlow(repository.hubConnection, "statsUpdated", repository, Statistics::class.java)
    }
        .onEach { statsHandler.run(it) }
        .launchIn(this)

    // sessionSwitch carries a Session, like sessionAddedOrUpdated, but goes to its own handler.
    callbackFlow<Session> {
        registerHandlerFlow(repository.hubConnection, "sessionSwitch", repository, Session::class.java)
    }
        .onEach { sessionSwitchHandler.run(it) }
        .launchIn(this)
}
