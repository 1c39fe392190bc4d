/*
 * Bridges one hub target into a producer: each JSON message is parsed with the repository's Gson
 * into T and offered to the channel. The call then suspends until the channel closes.
 */
package com.dornevik.speedhive.services.signalr

import com.google.gson.JsonElement
import com.microsoft.signalr.HubConnection
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend inline fun <reified T> HubConnection.registerHandlerAsFlow(target: String, repository: LTSignalRepository, scope: ProducerScope<T>) {

    // T must be reified so T::class.java is available. trySend does not suspend, and a full or
    // closed channel drops the item.
    this.on(target, { element -> scope.trySend(repository.gson.fromJson(element, T::class.java)) }, JsonElement::class.java)
        .also { subscription ->
            scope.awaitClose {
                subscription.unsubscribe()
            }
        }
}
