/*
 * Forwards only devices whose advertised transponder number equals serialNumber; with 1234, a
 * device advertising 1234 passes and one advertising 1235 is dropped.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import kotlinx.coroutines.flow.FlowCollector

class TransponderFilteringCollector<T>(
    private val downstream: FlowCollector<T>,
    private val serialNumber: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException; an upstream
        // X2RacelinkDeviceFilteredFlow rules that out.
        val discoveredDevice = value as X2RacelinkDiscoveredDevice
        if (serialNumber == discoveredDevice.advData.transponderNumber) {
            downstream.emit(value)
        }
    }
}
