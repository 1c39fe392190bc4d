/*
 * Forwards an RTC date-time response to the wrapped collector only when its command is RTC_SET.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Command
import com.dornevik.speedhive.services.bluetooth.tr2.models.rtc.RtcDateTimeResponse

import kotlinx.coroutines.flow.FlowCollector

class RtcFilterCollector<T>(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for null or for any value that is not an RtcDateTimeResponse.
        with (value as RtcDateTimeResponse) {
            if (command == TR2Command.RTC_SET) {
                collector.emit(value)
            }
        }
    }
}
