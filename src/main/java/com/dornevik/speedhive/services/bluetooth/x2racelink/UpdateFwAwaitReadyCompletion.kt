/*
 * Completion hook that sets the receiver's flow back to null, ignoring the collector and any error
 * passed in.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.FlowCollector

class UpdateFwAwaitReadyCompletion(private val receiver: X2DtoReceiver<*>) {
    suspend fun invoke(collector: FlowCollector<FwResponse.Ready>, e: Throwable?) {
        receiver.mutableStateFlow.value = null
    }
}
