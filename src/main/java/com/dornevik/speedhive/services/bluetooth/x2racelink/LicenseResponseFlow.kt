/*
 * Wraps a source flow so each collection sees only its LicenseResponse values, filtered per
 * collector by LicenseResponseFilter.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class LicenseResponseFlow<T>(private val sourceFlow: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        sourceFlow.collect(LicenseResponseFilter(collector))
    }
}
