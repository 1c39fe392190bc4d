/*
 * Waits on a receiver's state flow for the first firmware version response and returns it, and
 * sets the flow's value back to null whenever collection stops, whether on that match or on
 * cancellation.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.x2racelink.FwResponse
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2DtoReceiver
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion

/**
 * T only fixes the receiver's DTO type, and the match is on FwResponse.Version whatever T is.
 */
class FirmwareVersionAwait<T : X2RacelinkDto>(
    private val receiver: X2DtoReceiver<T>,
) {

    /**
     * Suspends until the receiver holds a firmware version response, then clears the receiver's state.
     */
    suspend operator fun invoke(scope: CoroutineScope): FwResponse.Version =
        receiver.mutableStateFlow
            .filterIsInstance<FwResponse.Version>()
            .onCompletion { receiver.mutableStateFlow.value = null }
            .first()

}
