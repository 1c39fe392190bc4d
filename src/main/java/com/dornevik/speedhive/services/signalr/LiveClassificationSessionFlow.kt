/*
 * Turns calls of one SignalR hub target into Session objects sent on this producer's channel, and
 * keeps the handler registered only until the channel closes.
 */
package com.dornevik.speedhive.services.signalr

import com.google.gson.JsonElement
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnection
import com.dornevik.speedhive.models.livetiming.Session
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Session>.LiveClassificationSessionFlow(
    connection: HubConnection,
    target: String,
    repository: LTSignalRepository,
) {
    val subscription = connection.on(target, Action1<JsonElement> {
        trySend(repository.gson.fromJson(it, Session::class.java))
    }, JsonElement::class.java)

    // awaitClose suspends here, so the function returns only after the collector cancels or the
    // channel closes.
    awaitClose {
        // Unsubscribe when the flow is cancelled
        subscription.unsubscribe()
    }
}
