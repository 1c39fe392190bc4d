package com.dornevik.speedhive.services.signalr

import com.google.gson.JsonElement
import com.microsoft.signalr.HubConnection
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Forwards every hub message for the target, parsed with the repository's Gson, until the flow closes.
suspend fun <T> ProducerScope<T>.registerHandlerFlow(
    hubConnection: HubConnection,
    target: String,
    repository: LTSignalRepository,
    type: Class<T>,
) {
    // trySend does not suspend; a message is dropped when the buffer is full or the flow has
    // closed.
    val subscription = hubConnection.on(target, {
        trySend(repository.gson.fromJson(it, type))
    }, JsonElement::class.java)

    // Keeps the producer open; on close the hub handler is removed.
    awaitClose { subscription.unsubscribe() }
}
