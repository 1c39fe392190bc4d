/*
 * Waits on the receiver's state flow for a Ready response and clears the flow once one is taken.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transform

private suspend fun X2DtoReceiver<*>.awaitReadyFilteredSecond(): FwResponse.Ready {
    val flow = this.mutableStateFlow
    // A state flow replays its current value, so a Ready already stored returns at once.
    return flow.transform { response ->
        if (response is FwResponse.Ready) {
            emit(response)
        }
    }.onCompletion {
        flow.value = null
    }.first() as FwResponse.Ready
}
