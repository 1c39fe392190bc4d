/*
 * Wraps a connection-state flow so that each collection reads the source through
 * ConnectedFilterCollector and yields only Connected states.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectedFilterFlow(
    private val source: Flow<ConnectionState>
) : Flow<ConnectionState> {
    override suspend fun collect(collector: FlowCollector<ConnectionState>) {
        // Each collect call starts a fresh source collection with its own filter, and no state is
        // shared between collectors.
        source.collect(ConnectedFilterCollector(collector))
    }
}
