/*
 * Each collect re-collects the source through a new LicenseResponseFilterSecond, so only
 * LicenseResponse values reach the collector.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class LicenseResponseFlowSecond<T>(private val sourceFlow: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        sourceFlow.collect(LicenseResponseFilterSecond(collector))
    }
}
