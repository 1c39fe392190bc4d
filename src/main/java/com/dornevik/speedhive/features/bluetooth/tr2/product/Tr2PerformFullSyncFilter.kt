/*
 * Wraps a flow so that collecting it yields only TransponderInfoResponse values, by routing
 * upstream items through Tr2PerformFullSyncFilterCollector.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Tr2PerformFullSyncFilter constructor(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(Tr2PerformFullSyncFilterCollector<Any?>(collector))
    }
}
