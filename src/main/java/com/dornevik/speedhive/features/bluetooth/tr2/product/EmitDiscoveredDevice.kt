/*
 * Forwards to the collector only the first non-null value of tr2DiscoveredDevice. emitAll returns
 * once that value has been passed on, or earlier if the source completes without one.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take

suspend fun Tr2ProductDetailsVmImpl.emitDiscoveredDevice(
    collector: FlowCollector<Any?>,
    response: TransponderInfoResponse
) {
    val transponder = tr2DiscoveredDevice.filterNotNull().take(1)
    collector.emitAll(transponder)
}
