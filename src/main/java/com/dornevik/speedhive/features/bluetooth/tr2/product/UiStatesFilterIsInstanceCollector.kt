/*
 * Passes null and TransponderInfoResponse values through unchanged and drops every other value
 * without error. The downstream collector therefore only ever sees a nullable response.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class UiStatesFilterIsInstanceCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value == null || value is TransponderInfoResponse) collector.emit(value)
    }
}
