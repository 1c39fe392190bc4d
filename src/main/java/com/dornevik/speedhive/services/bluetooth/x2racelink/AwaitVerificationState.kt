/*
 * Waits for the first verification response to reach the receiver's state flow and returns it,
 * then sets that state back to null.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion

class AwaitVerificationState<T : X2RacelinkDto>(private val receiver: X2DtoReceiver<T>) {
    suspend operator fun invoke(): FwResponse.Verification {
        // onCompletion runs after first() stops collecting or the wait is cancelled, so the null
        // reset is not skipped.
        return FilteredFlow(receiver.mutableStateFlow).onCompletion {
            // Clear the received state once waiting has finished
            receiver.mutableStateFlow.value = null
        }.first()
    }
}
