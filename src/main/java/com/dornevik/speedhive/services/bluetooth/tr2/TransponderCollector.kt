/*
 * Filters discovered devices by the transponder number in their advertisement data and forwards
 * matches unchanged.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice

import kotlinx.coroutines.flow.FlowCollector

// Passes on only devices advertising the given transponder number.
class TransponderCollector<T>(
    private val collector: FlowCollector<T>,
    private val transponderNumber: Int
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a TR2GenericDiscoveredDevice makes this cast throw.
        val discoveredDevice = (value as TR2GenericDiscoveredDevice)
        // The match is exact: with 1234 set, a device advertising 1234 passes and one advertising
        // 1235 is dropped.
        if (discoveredDevice.advertisementData.transponderNumber == transponderNumber) {
            collector.emit(value)
        }
    }
}
