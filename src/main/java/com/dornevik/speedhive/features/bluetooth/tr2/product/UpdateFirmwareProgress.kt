/*
 * Polls the firmware update percentage from the view model's data helper and publishes it to a
 * state flow every second until the calling scope is cancelled.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun CoroutineScope.updateFirmwareProgress(
    progressStateFlow: MutableStateFlow<Int>,
    impl: Tr2ProductDetailsVmImpl
) {
    // Publish the firmware update percentage once per second while active
    do {
        progressStateFlow.value = impl.tr2DataHelper.calculateFirmwareUpdatePercentage()
        // Cancellation during the delay throws, which ends the loop before isActive is checked.
        delay(1000L)
    } while (isActive)
}
