/*
 * Forwards only disconnection states whose shouldReconnect flag is true and drops the rest.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import kotlinx.coroutines.flow.FlowCollector

// Expects an upstream that only emits ConnectionState.Disconnected values.
class ShouldReconnectCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any other value type makes this cast throw a ClassCastException instead of being
        // skipped.
        val connectionState = (value as ConnectionState.Disconnected)
        if (connectionState.shouldReconnect) {
            collector.emit(value)
        }
    }
}
