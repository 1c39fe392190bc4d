/*
 * Keeps one SignalR hub connection and turns its state and hub events into subscriptions for live
 * sessions, live classification and live events. connect moves a shared MutableStateFlow from
 * Disconnected through Connecting to Connected or Error, and the close callback moves it back to
 * Disconnected or Error. Each subscribe method launches a job in one supervised scope that
 * collects whenConnected and restarts its subscription block on every new Connected value. When
 * the sessions or classification job ends, for any reason, it launches a coroutine that leaves the
 * matching group. disconnect stops the hub and cancels every job in the scope.
 */
package com.dornevik.speedhive.services.signalr

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnection
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.models.livetiming.Announcement
import com.dornevik.speedhive.models.livetiming.Event
import com.dornevik.speedhive.models.livetiming.Results
import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.models.livetiming.Statistics
import com.dornevik.speedhive.services.deserializers.LiveTimingDateDeserializer
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry
import timber.log.Timber

/**
 * Passed to retry in whenConnected: after the first failure, the state pipeline is collected again
 * at most 20 more times, and only when the retry predicate returns true.
 */
private const val maxRetry = 20L

class LTSignalRepository(
    val hubConnection: HubConnection,
    private val dispatcher: DispatcherProvider
) : LiveTimingSignalRService {

    private val excHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }
    /**
     * The SupervisorJob keeps one failing subscription job from cancelling the scope and the other
     * jobs. cancelChildren in disconnect ends the jobs but leaves the scope usable for later
     * launches.
     */
    private val ltScope = CoroutineScope(SupervisorJob() + dispatcher.default + excHandler)

    /**
     * connect and the close callback write this state and whenConnected reads it. Starting at
     * Disconnected lets the first connect call win the compareAndSet.
     */
    val connStateFlow = MutableStateFlow(SignalRState.Disconnected)

    /**
     * Only Date values get the custom deserializer, and everything else uses Gson defaults.
     * registerHandlerAsFlow uses it to parse each hub payload.
     */
    val gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, LiveTimingDateDeserializer())
        .create()

    /**
     * These handles exist so the unsubscribe methods can cancel the running jobs. Each subscribe
     * call overwrites its handle with the newest job.
     */
    private var liveSessionsJob: Job? = null
    private var liveClassificationJob: Job? = null
    private var liveEventsJob: Job? = null

    init {
        hubConnection.onClosed { exception ->
            Timber.w("hub connection closed, reason: $exception")

            // A null exception means a plain close and returns the state to Disconnected, which
            // lets a later connect start the hub again. Any exception sets Error instead.
            connStateFlow.value = when (exception) {
                null -> SignalRState.Disconnected
                else -> SignalRState.Error
            }
        }
    }

    override fun disconnect() {
        Timber.d("client shutdown")

        hubConnection.stop()
        // This cancels every job in ltScope, including all three subscription jobs. The sessions
        // and classification jobs then launch their leave-group coroutines from their completion
        // handlers.
        ltScope.coroutineContext.cancelChildren()
    }

    /**
     * Runs on the io dispatcher because blockingAwait blocks the calling thread until the hub
     * start finishes. When this call starts the hub, it returns the Result of that attempt;
     * otherwise it returns Unit.
     */
    suspend fun connect() = withContext(dispatcher.io) {
        Timber.d("request to connect")

        when {
            // compareAndSet is atomic, so among concurrent callers only one moves Disconnected to
            // Connecting and starts the hub. From Connecting, Connected or Error, the call only
            // logs.
            connStateFlow.compareAndSet(SignalRState.Disconnected, SignalRState.Connecting) -> {
                val res = runCatching { hubConnection.start().blockingAwait() }

                if (res.isFailure) {
                    connStateFlow.value = SignalRState.Error
                }

                if (res.isSuccess) {
                    connStateFlow.value = SignalRState.Connected
                }

                res
            }
            else ->
                Timber.d("ignoring request to connect, current state = ${connStateFlow.value}")
        }
    }

    private fun whenConnected() = flow {
        // Collecting the StateFlow first yields its current value and then each change. onStart
        // calls connect on every collection, including each one after a retry, so a retry also
        // tries to start the hub. Only Connected passes the filter, so a drop to Disconnected and
        // back yields a new emission. The StateFlow never completes, so this flow ends only by
        // cancellation or by an exception that retry no longer handles.
        connStateFlow
            .onStart { connect() }
            .onEach { Timber.d("connection status: $it") }
            .onEach { ErrorStateCheck().check(it) }
            .filter { it == SignalRState.Connected }
            .retry(maxRetry) { cause ->
                Timber.w(cause)
                // Collection starts again only when RetryAfterFailure, given this repository and
                // the cause, returns true.
                RetryAfterFailure(this@LTSignalRepository)(cause)
            }
            .collect { emit(it) }
    }

    override fun subscribeLiveSessions(
        eventId: String?,
        sessionModifiedHandler: RunnableThrowsException1<Session>,
        sessionDeletedHandler: RunnableThrowsException1<Session>
    ) {
        Timber.i("subscribing Live Sessions")

        liveSessionsJob = ltScope.launch(dispatcher.io) {
            // collectLatest cancels the running block when a new Connected value arrives.
            // coroutineScope waits for any coroutines started in the scope it hands to
            // subscribeLiveSessionsUpdate, so the block lasts as long as they do.
            whenConnected().collectLatest {
                coroutineScope {
                    subscribeLiveSessionsUpdate(
                        eventId, this, sessionModifiedHandler, sessionDeletedHandler,
                    )
                }
            }
        }.also {
            // Runs however the job ends: normal completion, cancellation by unsubscribe or
            // disconnect, or failure. Cancellation is not logged, and in every case a new
            // coroutine is launched to leave the event group.
            it.invokeOnCompletion { e ->
                if (e !is CancellationException) {
                    Timber.w(e)
                }

                ltScope.launch(dispatcher.io) { liveSessionsResubscription(eventId) }
            }
        }
    }

    override fun unsubscribeLiveSessions(eventId: String?) {
        Timber.i("unsubscribe Live Sessions")
        liveSessionsJob?.cancel()
    }

    override fun subscribeLiveClassification(
        sessionId: String?,
        sessionHandler: RunnableThrowsException1<Session>?,
        resultsHandler: RunnableThrowsException1<Results>?,
        announcementHandler: RunnableThrowsException1<Announcement>?,
        statsHandler: RunnableThrowsException1<Statistics>?,
        sessionSwitchHandler: RunnableThrowsException1<Session>?
    ) {
        // Returns early while a classification job is still active, so a second call neither
        // restarts the subscription nor replaces its handlers or sessionId.
        if (liveClassificationJob?.isActive == true) {
            Timber.i("already subscribed to Live Classification")
            return
        }

        Timber.i("subscribing Live Classification")

        liveClassificationJob = ltScope.launch(dispatcher.io) {
            whenConnected().collectLatest {
                coroutineScope {
                    subscribeLiveClassificationUpdate(
                        sessionId, this, sessionHandler, resultsHandler,
                        announcementHandler, statsHandler, sessionSwitchHandler
                    )
                }
            }
        }.also {
            it.invokeOnCompletion { e ->
                if (e !is CancellationException) {
                    Timber.w(e)
                }

                ltScope.launch(dispatcher.io) { liveClassificationResubscription(sessionId) }
            }
        }
    }

    override fun subscribeLiveEvents(eventHandler: RunnableThrowsException1<Event>) {
        Timber.i("subscribing Live Events")

        // Unlike the other two subscriptions, this job has no completion handler, so nothing runs
        // after it ends.
        liveEventsJob = ltScope.launch(dispatcher.io) {
            whenConnected().collectLatest {
                // Each Connected value starts a new hub-handler flow. collectLatest cancels the
                // previous collection, whose awaitClose then removes the old handler, so this job
                // keeps at most one eventAddedOrUpdated handler registered at a time.
                registerHandlerAsFlow<Event>(hubConnection, "eventAddedOrUpdated").collect { eventHandler.run(it) }
            }
        }
    }

    override fun unsubscribeLiveEvents() {
        Timber.i("unsubscribe Live Events")
        liveEventsJob?.cancel()
    }

    override fun unsubscribeLiveClassification(eventId: String?) {
        Timber.i("unsubscribe Live Classification")
        liveClassificationJob?.cancel()
    }

    // Joins the event's group and forwards its session updates and deletions.
    private fun subscribeLiveSessionsUpdate(
        eventId: String?,
        scope: CoroutineScope,
        sessionModifiedHandler: RunnableThrowsException1<Session>,
        sessionDeletedHandler: RunnableThrowsException1<Session>
    ) {
        // eventId.toString() turns a null eventId into the text "null" rather than throwing.
        SubscribeLiveSessionsBlock(
            eventId.toString(), this, scope, sessionModifiedHandler, sessionDeletedHandler,
        ).run()
    }

    // Leaves the event's group once the live sessions subscription has ended.
    private fun liveSessionsResubscription(eventId: String?) {
        LeaveEventGroup(this, eventId.toString()).run()
    }

    // Joins the session's group; a missing handler drops its kind of update.
    private suspend fun subscribeLiveClassificationUpdate(
        sessionId: String?,
        scope: CoroutineScope,
        sessionHandler: RunnableThrowsException1<Session>?,
        resultsHandler: RunnableThrowsException1<Results>?,
        announcementHandler: RunnableThrowsException1<Announcement>?,
        statsHandler: RunnableThrowsException1<Statistics>?,
        sessionSwitchHandler: RunnableThrowsException1<Session>?
    ) {
        scope.joinLiveClassification(
            this,
            sessionId.toString(),
            { notifySessionHandler(sessionHandler, it) },
            { notifyResultsHandler(resultsHandler, it) },
            { notifyAnnouncementHandler(announcementHandler, it) },
            { notifyStatisticsHandler(statsHandler, it) },
            { notifySessionSwitchHandler(sessionSwitchHandler, it) },
        )
    }

    // Leaves the session's group once the live classification subscription has ended.
    private suspend fun CoroutineScope.liveClassificationResubscription(sessionId: String?) {
        leaveLiveClassification(this@LTSignalRepository, sessionId.toString())
    }

    // Turns a hub event into a flow of payloads parsed with gson.
    private inline fun <reified T> registerHandlerAsFlow(
        connection: HubConnection,
        eventName: String
    ) =
        callbackFlow {
            // The handler takes the raw JsonElement, and Gson parses it into the reified type T,
            // so one function serves any payload class. trySend never suspends the hub callback,
            // and its result is ignored, so a payload the channel can't accept at once is dropped.
            val subscription = connection.on(eventName, Action1<JsonElement> { element ->
                trySend(gson.fromJson(element, T::class.java))
            }, JsonElement::class.java)

            // Suspends until the collector cancels or the channel closes, then unregisters the hub
            // handler so a restarted collection does not leave an old handler behind.
            awaitClose {
                subscription.unsubscribe()
            }
        }
}
