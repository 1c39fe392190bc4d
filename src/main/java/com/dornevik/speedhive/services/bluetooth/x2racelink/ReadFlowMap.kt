/*
 * Turns each raw byte array from the source into the characteristic's parsed response, and emits
 * null when parsing fails.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ReadFlowMap<T: BluetoothCharacteristicResponse>(private val sourceFlow: Flow<ByteArray>, private val characteristic: NotifyCharacteristic<*>) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        sourceFlow.collect(ReadFlowMapCollector(collector, characteristic))
    }
}
