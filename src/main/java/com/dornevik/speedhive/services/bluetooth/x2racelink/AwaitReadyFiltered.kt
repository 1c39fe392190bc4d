/*
 * Suspends until the receiver's state flow holds a Ready response, returns it, then sets the flow
 * back to null.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transform

private suspend fun X2DtoReceiver<*>.awaitReadyFiltered(): FwResponse.Ready {
    val flow = this.mutableStateFlow
    return flow.transform { response ->
        if (response is FwResponse.Ready) {
            emit(response)
        }
    }.onCompletion {
        // first() stops collecting at the first match, which triggers this reset, so a later wait
        // won't replay the same Ready.
        flow.value = null
    }.first() as FwResponse.Ready
}
