/*
 * Subscribes to a characteristic's notifications in the given scope and keeps the latest parsed
 * DTO in a state flow, which X2DtoReceiver wraps with the job.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.BleClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Creates receiver that receiver characteristic changed messages and convert it to DTO's
 */
suspend fun <T : X2RacelinkDto> BleClient.withReceiver(
    characteristic: NotifyCharacteristic<T>,
    scope: CoroutineScope
): X2DtoReceiver<T> {
    Timber.d("create receiver for $characteristic")
    val state = MutableStateFlow<Any?>(null)
    // Collection runs in scope, not in the caller's coroutine, so it outlives this call.
    val job = characteristicFlow(characteristic.uuid)
        .onEach {
            // A failed parse stores null, replacing any earlier value.
            state.value = characteristic.parseResponse(it).getOrNull()
        }
        .launchIn(scope)

    // Callers wait this 500 ms before getting the receiver.
    delay(500)
    return X2DtoReceiver(job, state, characteristic.toString())
}
