/*
 * Passes only LicenseResponse values on to the wrapped collector, so null and any other value is
 * dropped.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.FlowCollector

private class LicenseResponseFilter<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is LicenseResponse) {
            collector.emit(value)
        }
    }
}
