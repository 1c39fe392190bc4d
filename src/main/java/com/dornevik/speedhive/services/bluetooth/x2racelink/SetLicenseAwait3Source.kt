/*
 * Typed view of an untyped flow that yields only its LicenseStatus values, since every collect
 * runs the source through SetLicenseAwait3Filter.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetLicenseAwait3Source(private val source: Flow<Any?>) : Flow<LicenseStatus> {
    override suspend fun collect(collector: FlowCollector<LicenseStatus>) = source.collect(SetLicenseAwait3Filter(collector))
}
