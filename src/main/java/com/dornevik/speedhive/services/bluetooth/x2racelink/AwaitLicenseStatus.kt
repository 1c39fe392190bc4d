package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion

// Waits for the first license status and clears the receiver's state afterwards.
internal suspend fun X2DtoReceiver<FwResponse.Status?>.awaitLicenseStatus(): LicenseStatus {
    // Suspends until a license status appears; the reset then makes later calls wait for a fresh
    // one.
    return LicenseStatusFlow(mutableStateFlow)
        .onCompletion { e -> LicenseResetOnCompletion(this@awaitLicenseStatus)(this, e) }
        .first()
}
