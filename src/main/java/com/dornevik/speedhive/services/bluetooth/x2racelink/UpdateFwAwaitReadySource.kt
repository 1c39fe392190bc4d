/*
 * Typed view of an untyped flow that yields only its FwResponse.Ready values, since every collect
 * runs the source through UpdateFwAwaitReadyFilter.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateFwAwaitReadySource(private val source: Flow<Any?>) : Flow<FwResponse.Ready> {
    override suspend fun collect(collector: FlowCollector<FwResponse.Ready>) = source.collect(UpdateFwAwaitReadyFilter(collector))
}
