/*
 * Hub callback for Session: each raw JSON message is turned into a Session object and pushed into
 * a producer's channel.
 */
package com.dornevik.speedhive.services.signalr

import com.google.gson.JsonElement
import com.microsoft.signalr.Action1
import com.dornevik.speedhive.models.livetiming.Session

import kotlinx.coroutines.channels.ProducerScope

class SessionForwarder(
    private val scope: ProducerScope<Session>,
    private val repository: LTSignalRepository
) : Action1<JsonElement> {
    override fun invoke(message: JsonElement?) {
        // The result of trySend is ignored, so a full or closed channel silently drops the update.
        scope.trySend(repository.gson.fromJson(message, Session::class.java))
    }
}
