/*
 * Collector wrapper that passes only LicenseStatus values to the wrapped collector and drops
 * everything else, null included.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.FlowCollector

class SetLicenseAwait3Filter<T>(private val collector: FlowCollector<LicenseStatus>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is LicenseStatus) {
            collector.emit(value)
        }
    }
}
