package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.x2racelink.LicenseStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A read-only [Flow] that emits only [LicenseStatus] values from a source [Flow]. */
class LicenseStatusFlow(private val source: Flow<Any?>) : Flow<LicenseStatus> {
    override suspend fun collect(collector: FlowCollector<LicenseStatus>) {
        // Every collect starts a new collection of the source, with each value filtered on its way
        // through.
        source.collect(LicenseStatusCollector(collector))
    }
}
