/*
 * Passes on only the values that are ConnectionState.Connected to the wrapped collector.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedStateCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value, including null, is dropped without notice, so the wrapped collector
        // never sees a disconnected state.
        if (value is ConnectionState.Connected) {
            collector.emit(value)
        }
    }
}
