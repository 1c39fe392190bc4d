/*
 * This is the generic form of the per-type flows: the target's JSON payloads are parsed into T and
 * sent until the producer closes.
 */
package com.dornevik.speedhive.services.signalr

import com.google.gson.JsonElement
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnection
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * The function is inline with a reified T, so T::class.java is available at runtime for Gson.
 */
internal suspend inline fun <reified T> ProducerScope<T>.LiveClassificationFlow(
    connection: HubConnection,
    target: String,
    repository: LTSignalRepository,
) {
    val handler =
        connection.on(target, Action1<JsonElement> {
            trySend(repository.gson.fromJson(it, T::class.java))
        }, JsonElement::class.java)
    awaitClose {
        handler.unsubscribe()
    }
}
