/*
 * Forwards discovered devices whose MAC is non-empty and drops the rest; MacFilterFlow wraps its
 * sources with this collector.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice

import kotlinx.coroutines.flow.FlowCollector

// Drops devices without a MAC address.
class MacFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<DiscoveredDevice> {
    override suspend fun emit(value: DiscoveredDevice) {
        // A device with an empty mac is skipped silently and does not end the collection.
        if (value.mac.isNotEmpty()) {
            collector.emit(value as T)
        }
    }
}
