/*
 * Turns an upstream status stream into a flow that carries only its LicenseStatus values.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LicenseStatusFlow(
    private val upstream: Flow<FwResponse.Status?>,
) : Flow<LicenseStatus> {

    override suspend fun collect(collector: FlowCollector<LicenseStatus>) {
        // Runs until upstream ends or the collector aborts, as first() does after one value.
        upstream.collect(LicenseStatusCollector(collector))
    }
}
