/*
 * Suspends until a LicenseStatus passes through the receiver's flow and returns the first one.
 * Once collection ends, the flow is reset to null.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion

class SetLicenseAwait3(private val receiver: X2DtoReceiver<*>) {
    suspend operator fun invoke(scope: CoroutineScope): LicenseStatus {
        return SetLicenseAwait3Source(receiver.mutableStateFlow)
            .onCompletion {
                // Runs after first() has its value, and also if the wait is cancelled or fails.
                SetLicenseAwait3Completion(receiver).invoke(this, it)
            }
            .first()
    }
}
