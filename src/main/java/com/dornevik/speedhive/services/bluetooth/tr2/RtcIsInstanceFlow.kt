/*
 * Each collect call wraps the caller's collector in a fresh RtcIsInstanceCollector over the
 * upstream flow.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RtcIsInstanceFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(RtcIsInstanceCollector<Any?>(collector))
    }
}
