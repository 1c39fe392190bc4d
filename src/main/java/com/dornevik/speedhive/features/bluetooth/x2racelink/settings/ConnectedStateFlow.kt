/*
 * Wraps a Flow so that each collect filters its upstream values through ConnectedStateCollector,
 * keeping only Connected states.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedStateFlow<T>(
    private val flow: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(ConnectedStateCollector(collector))
    }
}
