/*
 * Exposes any flow as a flow of verification responses only, dropping every other value as it is
 * collected.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow<T>(
    private val flow: Flow<T>,
) : Flow<FwResponse.Verification> {
    override suspend fun collect(collector: FlowCollector<FwResponse.Verification>) {
        // Each collection wraps the downstream collector anew, so the filter holds no state
        // between collections.
        flow.collect(VerificationFilterCollector(collector))
    }
}
