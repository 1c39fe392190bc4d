/*
 * Filters the version stream so only non-null versions reach the wrapped collector.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.FlowCollector

internal class VersionCollector(private val collector: FlowCollector<FwResponse.Version>) :
    FlowCollector<FwResponse.Version?> {

    override suspend fun emit(value: FwResponse.Version?) {
        // Null, the reset value, fails this check and is dropped, so waiting continues.
        if (value is FwResponse.Version) {
            collector.emit(value)
        }
    }
}
