/*
 * Suspends until the receiver's flow emits a LicenseResponse, returns the first one, and then
 * resets that flow to null however the wait ends.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion

class SetLicenseAwait2(private val receiver: X2DtoReceiver<*>) {
    suspend operator fun invoke(scope: CoroutineScope): LicenseResponse {
        return receiver.mutableStateFlow
            .filterIsInstance<LicenseResponse>()
            .onCompletion {
                // Runs once first() stops collecting, and also on cancellation or error.
                SetLicenseAwait2Completion(receiver).invoke(this, it)
            }
            .first()
    }
}
