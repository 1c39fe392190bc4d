package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.FlowCollector

/**
 * The cast to T is unchecked, so a response of another type fails only where T is used.
 */
internal class ReadFlowMapCollector<T: BluetoothCharacteristicResponse>(private val collector: FlowCollector<T?>, private val characteristic: NotifyCharacteristic<*>) : FlowCollector<ByteArray> {
    override suspend fun emit(value: ByteArray) {
        // A response that fails to parse is passed on as null
        @Suppress("UNCHECKED_CAST")
        collector.emit(characteristic.parseResponse(value).getOrNull() as T?)
    }
}
