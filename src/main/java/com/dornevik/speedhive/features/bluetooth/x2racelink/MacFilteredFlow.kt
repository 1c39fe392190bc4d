/*
 * Wraps a flow so that each collection runs through a new MacFilteringCollector, forwarding only
 * devices with a non-empty MAC.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MacFilteredFlow<T>(
    private val source: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(MacFilteringCollector(collector))
    }
}
