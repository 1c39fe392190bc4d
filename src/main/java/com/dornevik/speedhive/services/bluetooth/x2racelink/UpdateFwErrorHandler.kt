/*
 * Logs a firmware update failure and emits it downstream as an error state.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class UpdateFwErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<X2FwUpdateState>,
        e: Throwable
    ) {
        Timber.e(e)
        // The failure becomes an emitted state, not a thrown exception.
        collector.emit(X2FwUpdateState.Error(e))
    }
}
