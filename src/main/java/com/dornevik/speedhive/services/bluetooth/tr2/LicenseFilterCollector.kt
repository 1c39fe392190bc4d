/*
 * Forwards a license response to the wrapped collector only when its command is SET_LICENSE and
 * its part is SECOND.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2Command
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicensePart
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicenseResponse

import kotlinx.coroutines.flow.FlowCollector

class LicenseFilterCollector<T>(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for null or for any value that is not a LicenseResponse.
        with (value as LicenseResponse) {
            if (command == TR2Command.SET_LICENSE && part == LicensePart.SECOND) {
                collector.emit(value)
            }
        }
    }
}
