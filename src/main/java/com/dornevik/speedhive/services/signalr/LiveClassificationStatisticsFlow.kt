/*
 * Feeds Statistics objects into this producer's channel for as long as it stays open; the
 * repository's Gson parses them from the JSON payloads of a hub target.
 */
package com.dornevik.speedhive.services.signalr

import com.google.gson.JsonElement
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnection
import com.dornevik.speedhive.models.livetiming.Statistics
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Statistics>.LiveClassificationStatisticsFlow(
    connection: HubConnection,
    target: String,
    repository: LTSignalRepository,
) {
    val subscription = connection.on(target, Action1<JsonElement> {
        // A payload that Gson cannot parse throws inside this handler, before trySend, so nothing
        // is sent for it.
        trySend(repository.gson.fromJson(it, Statistics::class.java))
    }, JsonElement::class.java)

    awaitClose {
        // Unsubscribe when the flow is cancelled
        subscription.unsubscribe()
    }
}
