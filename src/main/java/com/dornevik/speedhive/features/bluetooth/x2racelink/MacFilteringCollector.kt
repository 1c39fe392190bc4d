/*
 * Passes on discovered devices whose MAC is non-empty and drops the rest.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice
import kotlinx.coroutines.flow.FlowCollector

class MacFilteringCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a DiscoveredDevice; anything else throws ClassCastException out of
        // collect.
        val discoveredDevice = value as DiscoveredDevice
        if (discoveredDevice.mac.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
