/*
 * Forwards a value only if it is a LicenseResponse; null and every other type are dropped without
 * error.
 */
package com.dornevik.speedhive.services.bluetooth.tr2

import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicenseResponse

import kotlinx.coroutines.flow.FlowCollector

class LicenseIsInstanceCollector<T>(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is LicenseResponse) {
            collector.emit(value)
        }
    }
}
