/*
 * Handles a flow error only by logging it, and emits no value in its place.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private class InitUiStatesErrorHandler {

    suspend operator fun FlowCollector<Any?>.invoke(e: Throwable) {
        Timber.e(e)
    }
}
