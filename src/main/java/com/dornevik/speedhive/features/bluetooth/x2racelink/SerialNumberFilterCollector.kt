/*
 * Forwards a discovered device only when its advertised transponder number equals the configured
 * serial number; SerialNumberFilterFlow wraps its sources with it.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the device whose advertised transponder number matches.
class SerialNumberFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val serialNumber: Int
) : FlowCollector<DiscoveredDevice> {
    override suspend fun emit(value: DiscoveredDevice) {
        // The cast needs every value to be an X2RacelinkDiscoveredDevice, and any other subtype
        // throws ClassCastException; for example, serialNumber 1234 passes a device advertising
        // 1234 and drops one advertising 1235.
        if (serialNumber == (value as X2RacelinkDiscoveredDevice).advData.transponderNumber) {
            collector.emit(value as T)
        }
    }
}
