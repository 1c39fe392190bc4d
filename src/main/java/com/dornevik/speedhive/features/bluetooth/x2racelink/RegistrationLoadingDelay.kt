/*
 * Pauses for 500 ms after each Loading state and returns at once for every other state.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.features.bluetooth.tr2.register.RegistrationState

import kotlinx.coroutines.delay

internal class RegistrationLoadingDelay {
    suspend operator fun invoke(state: RegistrationState) {
        if (state is RegistrationState.Loading) {
            delay(500)
        }
    }
}
