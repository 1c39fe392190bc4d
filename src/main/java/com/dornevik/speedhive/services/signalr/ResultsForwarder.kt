/*
 * Hub callback for Results: each raw JSON message is turned into a Results object and pushed into
 * a producer's channel.
 */
package com.dornevik.speedhive.services.signalr

import com.google.gson.JsonElement
import com.microsoft.signalr.Action1
import com.dornevik.speedhive.models.livetiming.Results

import kotlinx.coroutines.channels.ProducerScope

class ResultsForwarder(
    private val scope: ProducerScope<Results>,
    private val repository: LTSignalRepository
) : Action1<JsonElement> {
    override fun invoke(message: JsonElement?) {
        // The result of trySend is ignored, so a full or closed channel silently drops the update.
        scope.trySend(repository.gson.fromJson(message, Results::class.java))
    }
}
