/*
 * Forwards only Connected connection states to a wrapped collector and drops every other state;
 * ConnectedFilterFlow installs it around its source.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState

import kotlinx.coroutines.flow.FlowCollector

// Passes on only Connected states.
class ConnectedFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        // Any state that is not Connected returns without emitting, so downstream sees nothing for
        // it.
        if (value is ConnectionState.Connected) {
            collector.emit(value as T)
        }
    }
}
