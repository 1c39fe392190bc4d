/*
 * Waits for the first Ready on the receiver's state flow, returns it and resets the flow to null.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transform

private suspend fun X2DtoReceiver<*>.awaitReadyResponse(): FwResponse.Ready {
    val flow = this.mutableStateFlow
    val wrapper = flow.transform { response ->
        if (response is FwResponse.Ready) {
            emit(response)
        }
    }
    return wrapper.onCompletion {
        // Also runs on cancellation, so the flow is cleared whether or not a Ready arrived.
        flow.value = null
    }.first() as FwResponse.Ready
}
