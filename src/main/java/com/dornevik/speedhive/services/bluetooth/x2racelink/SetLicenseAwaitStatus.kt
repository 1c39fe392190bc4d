package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion

class SetLicenseAwaitStatus(private val receiver: X2DtoReceiver<*>) {
    /**
     * Suspends until a LicenseStatus arrives. The value is reset on match, cancellation or error.
     */
    suspend operator fun invoke(scope: CoroutineScope): LicenseStatus {
        return SetLicenseAwaitStatusSource(receiver.mutableStateFlow)
            .onCompletion {
                SetLicenseAwaitStatusCompletion(receiver).invoke(this, it)
            }
            .first()
    }
}
