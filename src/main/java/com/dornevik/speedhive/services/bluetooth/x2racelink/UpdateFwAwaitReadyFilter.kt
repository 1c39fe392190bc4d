/*
 * Collector wrapper that passes only FwResponse.Ready values to the wrapped collector and drops
 * everything else, null included.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.FlowCollector

class UpdateFwAwaitReadyFilter<T>(private val collector: FlowCollector<FwResponse.Ready>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is FwResponse.Ready) {
            collector.emit(value)
        }
    }
}
