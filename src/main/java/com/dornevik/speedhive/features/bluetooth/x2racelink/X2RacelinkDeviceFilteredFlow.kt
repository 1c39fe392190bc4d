/*
 * Wraps a flow so that each collection forwards only X2RacelinkDiscoveredDevice values, through a
 * new X2RacelinkDeviceFilteringCollector.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class X2RacelinkDeviceFilteredFlow<T>(
    private val source: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(X2RacelinkDeviceFilteringCollector(collector))
    }
}
