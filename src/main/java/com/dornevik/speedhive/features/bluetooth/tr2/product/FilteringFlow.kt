/*
 * Wraps a source flow so collected values pass through FilteringFlowCollector, forwarding only
 * success and empty results.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteringFlow<T>(private val source: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(FilteringFlowCollector(collector))
    }
}
