package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.x2racelink.LicenseStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a [FlowCollector] so that only [LicenseStatus] values are forwarded to it.
 */
class LicenseStatusCollector(private val downstream: FlowCollector<LicenseStatus>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Anything that is not a LicenseStatus, including null, is dropped here instead of failing
        // a cast.
        if (value is LicenseStatus) downstream.emit(value)
    }
}
