/*
 * Each collect call wraps the caller's collector in a fresh RtcFilterCollector, so only RTC_SET
 * responses reach it.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RtcFilterFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(RtcFilterCollector<Any?>(collector))
    }
}
