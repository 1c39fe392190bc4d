/*
 * Wraps a source flow so that collectors receive only values that pass ShouldReconnectCollector;
 * output from DisconnectedFlow meets that collector's precondition.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShouldReconnectFlow<T>(
    private val source: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(ShouldReconnectCollector(collector))
    }
}
