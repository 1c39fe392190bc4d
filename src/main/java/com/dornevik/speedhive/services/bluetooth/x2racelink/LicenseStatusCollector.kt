/*
 * Filters the status stream so only LicenseStatus values reach the wrapped collector.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.FlowCollector

internal class LicenseStatusCollector(private val collector: FlowCollector<LicenseStatus>) :
    FlowCollector<FwResponse.Status?> {

    override suspend fun emit(value: FwResponse.Status?) {
        // Null, the reset value, fails this check and is dropped, so waiting continues.
        if (value is LicenseStatus) {
            collector.emit(value)
        }
    }
}
