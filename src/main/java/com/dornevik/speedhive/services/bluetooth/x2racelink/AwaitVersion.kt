package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion

// Waits for the first firmware version and clears the receiver's state afterwards.
internal suspend fun X2DtoReceiver<FwResponse.Version>.awaitVersion(): FwResponse.Version {
    // Suspends until a version appears; the reset then makes later calls wait for a fresh one.
    return VersionFlow(mutableStateFlow)
        .onCompletion { e -> VersionResetOnCompletion(this@awaitVersion)(this, e) }
        .first()
}
