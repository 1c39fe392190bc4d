/*
 * Forwards only discovered devices that are X2RacelinkDiscoveredDevice instances and drops all
 * other device types; TypeFilterFlow wraps its sources with this collector.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice

import kotlinx.coroutines.flow.FlowCollector

// Passes on only X2 RaceLink devices.
class TypeFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<DiscoveredDevice> {
    override suspend fun emit(value: DiscoveredDevice) {
        // Downstream of this check, a cast to X2RacelinkDiscoveredDevice, such as the one in
        // SerialNumberFilterCollector, cannot fail.
        if (value is X2RacelinkDiscoveredDevice) {
            collector.emit(value as T)
        }
    }
}
