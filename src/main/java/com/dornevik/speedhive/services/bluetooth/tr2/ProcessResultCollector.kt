/*
 * Hands each discovered device emitted upstream to the service's processResult, together with the
 * transponder number fixed at construction.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice

import kotlinx.coroutines.flow.FlowCollector

internal class ProcessResultCollector(
    private val service: TR2BluetoothServiceImpl,
    private val transponderNumber: Int
) : FlowCollector<TR2GenericDiscoveredDevice> {

    override suspend fun emit(result: TR2GenericDiscoveredDevice) {
        service.processResult(transponderNumber, result)
    }
}
