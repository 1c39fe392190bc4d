/*
 * Logs a registration error at error level and emits it wrapped as an Unspecified failure, so
 * collectors receive a Failed state.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.features.bluetooth.tr2.register.RegistrationState

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class RegistrationErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<RegistrationState>, e: Throwable) {
        Timber.e(e)
        collector.emit(RegistrationState.Failed.Unspecified(e))
    }
}
