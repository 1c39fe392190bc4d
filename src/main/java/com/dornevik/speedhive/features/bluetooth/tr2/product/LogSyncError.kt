/*
 * Logs a throwable through Timber from inside any flow collector context.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

private suspend fun <T> FlowCollector<T>.logSyncError(e: Throwable) {
    Timber.e(e)
}
