/*
 * Forwards values that are X2RacelinkDiscoveredDevice and silently drops all others; because it
 * checks the type instead of casting, it never throws on other values.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import kotlinx.coroutines.flow.FlowCollector

class X2RacelinkDeviceFilteringCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is X2RacelinkDiscoveredDevice) {
            downstream.emit(value)
        }
    }
}
