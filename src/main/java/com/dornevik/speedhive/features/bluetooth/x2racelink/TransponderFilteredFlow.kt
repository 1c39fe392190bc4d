/*
 * Wraps a flow so that each collection forwards only devices advertising the given serial number,
 * through a new TransponderFilteringCollector.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransponderFilteredFlow<T>(
    private val source: Flow<T>,
    private val serialNumber: Int
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(TransponderFilteringCollector(collector, serialNumber))
    }
}
