/*
 * Turns a nullable upstream version stream into a flow that carries only non-null versions.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VersionFlow(
    private val upstream: Flow<FwResponse.Version?>,
) : Flow<FwResponse.Version> {

    override suspend fun collect(collector: FlowCollector<FwResponse.Version>) {
        // Runs until upstream ends or the collector aborts, as first() does after one value.
        upstream.collect(VersionCollector(collector))
    }
}
