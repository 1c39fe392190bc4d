/*
 * Forwards only ConnectionState.Disconnected values to the wrapped collector and drops every other
 * value, including null.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import kotlinx.coroutines.flow.FlowCollector

class DisconnectedCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is ConnectionState.Disconnected) {
            collector.emit(value)
        }
    }
}
