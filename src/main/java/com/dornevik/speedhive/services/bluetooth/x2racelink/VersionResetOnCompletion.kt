/*
 * Clears the receiver's stored version once the awaitVersion flow ends, so the next wait ignores
 * the old value.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.FlowCollector

internal class VersionResetOnCompletion(
    private val receiver: X2DtoReceiver<FwResponse.Version>,
) {

    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable?) {
        receiver.mutableStateFlow.value = null
    }
}
