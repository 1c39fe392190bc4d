/*
 * Adapts raw SignalR JsonElement payloads into SessionsModifiedDto values, parsed with the
 * repository's Gson, and pushes them into a producer flow.
 */
package com.dornevik.speedhive.services.signalr

import com.google.gson.JsonElement
import com.microsoft.signalr.Action1
import com.dornevik.speedhive.models.livetiming.SessionsModifiedDto
import kotlinx.coroutines.channels.ProducerScope

class SessionsModifiedMessageHandler(
    private val scope: ProducerScope<SessionsModifiedDto>,
    private val repository: LTSignalRepository
) : Action1<JsonElement> {

    override fun invoke(value: JsonElement) {
        // trySend does not suspend, so if the channel is closed or full, the message is dropped
        // instead of raising an exception.
        scope.trySend(repository.gson.fromJson(value, SessionsModifiedDto::class.java))
    }
}
