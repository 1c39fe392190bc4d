/*
 * Wraps a source flow so that each collection passes through UiStatesFilterIsInstanceCollector,
 * which lets only null and TransponderInfoResponse values reach downstream.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class UiStatesFilterIsInstance<T>(private val source: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(
            UiStatesFilterIsInstanceCollector(collector)
        )
    }
}
