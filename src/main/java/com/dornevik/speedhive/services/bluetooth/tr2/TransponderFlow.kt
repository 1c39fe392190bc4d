/*
 * Wraps a source flow so that each collection yields only devices whose advertised transponder
 * number equals the one given here.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransponderFlow<T>(
    private val source: Flow<T>,
    private val transponderNumber: Int
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(TransponderCollector(collector, transponderNumber))
    }
}
