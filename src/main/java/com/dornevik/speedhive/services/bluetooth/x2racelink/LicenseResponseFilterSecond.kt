/*
 * Passes only LicenseResponse values on to the wrapped collector; null and every other value is
 * silently dropped.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.FlowCollector

private class LicenseResponseFilterSecond<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is LicenseResponse) {
            collector.emit(value)
        }
    }
}
