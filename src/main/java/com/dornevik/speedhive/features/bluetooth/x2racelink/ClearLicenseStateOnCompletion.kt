/*
 * Resets the receiver's shared state flow to null once a flow it is attached to finishes, and is
 * passed to onCompletion as a function object.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.x2racelink.LicenseStatus
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2DtoReceiver
import kotlinx.coroutines.flow.FlowCollector

/** Clears [X2DtoReceiver.mutableStateFlow] when the flow completes or is cancelled. */
class ClearLicenseStateOnCompletion<T>(
    private val receiver: X2DtoReceiver<T>,
) : (suspend FlowCollector<LicenseStatus>.(Throwable?) -> Unit) {
    /**
     * Both parameters are ignored, so nothing is emitted, and normal completion, failure and
     * cancellation are handled alike.
     */
    override suspend fun invoke(collector: FlowCollector<LicenseStatus>, cause: Throwable?) {
        // Without this reset, a later ReadLicenseInfo would take the stale status at once, because
        // a state flow replays its current value.
        receiver.mutableStateFlow.value = null
    }
}
