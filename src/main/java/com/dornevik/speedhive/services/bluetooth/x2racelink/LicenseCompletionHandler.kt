package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.FlowCollector

// Clears the receiver's state once the awaiting flow completes
private class LicenseCompletionHandler(private val receiver: X2DtoReceiver<LicenseResponse?>) {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable?) {
        // This runs on success, error and cancellation alike, so a consumed response is not left
        // for the next wait.
        receiver.mutableStateFlow.value = null
    }
}
