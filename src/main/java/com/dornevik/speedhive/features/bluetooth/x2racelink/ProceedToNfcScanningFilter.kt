/*
 * Wraps a Boolean flow and passes on only true values; false values are never emitted.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ProceedToNfcScanningFilter(val flow: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect { if (it) collector.emit(it) }
}
