/*
 * Passes downstream only values that are TransponderInfoResponse and drops everything else,
 * including null. It serves as the collector behind Tr2PerformFullSyncFilter.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse

import kotlinx.coroutines.flow.FlowCollector

class Tr2PerformFullSyncFilterCollector<T>(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is TransponderInfoResponse) downstream.emit(value)
    }
}
