/*
 * Joins the hub group for one event, blocking until the join completes, then starts two flows in
 * the given scope that turn hub messages into handler calls. Single-session updates go only to the
 * modified handler, while batched modifications are handed both the modified and deleted handlers.
 * Each flow has its own catch, so an error in one stops that flow's collection without affecting
 * the other.
 */
package com.dornevik.speedhive.services.signalr

import com.google.gson.JsonElement
import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.models.livetiming.SessionsModifiedDto
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

internal class SubscribeLiveSessionsBlock(
  private val eventId: String,
  private val repository: LTSignalRepository,
  private val scope: CoroutineScope,
  private val sessionModifiedHandler: RunnableThrowsException1<Session>,
  private val sessionDeletedHandler: RunnableThrowsException1<Session>) {

  fun run() {
    val eventIdGroup = "event-${eventId}"
    // blockingAwait blocks the caller until the hub confirms the join and rethrows any failure, in
    // which case no message handler below is registered.
    repository.hubConnection.invoke("joinGroup", eventIdGroup).blockingAwait()
    Timber.d("joined group $eventIdGroup")
    val conn = repository.hubConnection

    // launchIn returns at once; both flows keep running until the scope is cancelled or an error
    // reaches catch.
    callbackFlow<Session> { conn.registerHandlerAsFlow("sessionAddedOrUpdated", repository, this) }
      .filterNotNull()
      .onEach(SessionModifiedCollector(sessionModifiedHandler))
      .catch(SessionAddedErrorHandler())
      .launchIn(scope)

    // The hub handler is removed again once the flow's collector goes away
    callbackFlow<SessionsModifiedDto> {
      val subscription = conn.on("sessionsModified", SessionsModifiedMessageHandler(this, repository), JsonElement::class.java)
      awaitClose { subscription.unsubscribe() }
    }
      .filterNotNull()
      .onEach(SessionsModifiedCollector(sessionModifiedHandler, sessionDeletedHandler))
      .catch(SessionsModifiedErrorHandler())
      .launchIn(scope)
  }
}
