/*
 * Suspends until the receiver's state holds a LicenseResponse and returns it, resetting that state
 * to null once collection ends.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion

private class LicenseAwaiter(private val receiver: X2DtoReceiver<LicenseResponse?>) {
    suspend operator fun invoke(): LicenseResponse? =
        receiver.mutableStateFlow
            .let(::LicenseResponseFlow)
            .onCompletion(LicenseCompletionHandler(receiver)::invoke)
            .first()
}
