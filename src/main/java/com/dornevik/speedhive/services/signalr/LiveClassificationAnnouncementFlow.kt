/*
 * Turns each call of one SignalR hub target into an Announcement, parsed from its JSON argument
 * with the repository's Gson and sent on this producer's channel until the channel closes.
 */
package com.dornevik.speedhive.services.signalr

import com.google.gson.JsonElement
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnection
import com.dornevik.speedhive.models.livetiming.Announcement
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Announcement>.LiveClassificationAnnouncementFlow(
    connection: HubConnection,
    target: String,
    repository: LTSignalRepository,
) {
    val subscription = connection.on(target, Action1<JsonElement> {
        // trySend never suspends the hub callback, and a value the channel cannot accept is not
        // delivered.
        trySend(repository.gson.fromJson(it, Announcement::class.java))
    }, JsonElement::class.java)

    awaitClose {
        // Unsubscribe when the flow is cancelled
        subscription.unsubscribe()
    }
}
