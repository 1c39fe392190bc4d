/*
 * Wraps a source flow so that each collection receives only its ConnectionState.Disconnected
 * values, filtered by DisconnectedCollector.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisconnectedFlow<T>(
    private val source: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(DisconnectedCollector(collector))
    }
}
