/*
 * Registers a SessionForwarder on the hub target so each incoming message reaches the producer as
 * a Session.
 */
package com.dornevik.speedhive.services.signalr

import com.google.gson.JsonElement
import com.microsoft.signalr.HubConnection
import com.dornevik.speedhive.models.livetiming.Session

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun HubConnection.registerSessionFlow(target: String, scope: ProducerScope<Session>, repo: LTSignalRepository) {

    this.on(target, SessionForwarder(scope, repo), JsonElement::class.java)
        .also { subscription ->
            scope.awaitClose {
                subscription.unsubscribe()
            }
        }
}
