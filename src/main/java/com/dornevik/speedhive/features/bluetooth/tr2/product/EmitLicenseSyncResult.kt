/*
 * Emits a license sync outcome. When subscrSyncState is true and no order is in progress, it
 * collects syncLicenseFlow wrapped in FilteringFlow, with retries. Otherwise it emits a single
 * DataResult.empty().
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import com.dornevik.speedhive.models.DataResult
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.retry

import timber.log.Timber

suspend fun Tr2ProductDetailsVmImpl.emitLicenseSyncResult(
    emitter: FlowCollector<Any?>,
    device: TR2GenericDiscoveredDevice
) {
    val result = if (subscrSyncState.value && !isOrderInProgressState.value) {
        Timber.i("should sync and connected - syncing license")
        syncLicenseFlow().let {
            FilteringFlow(it)
                .onEmpty {
                    // An empty stream counts as a failed sync, so the retry below can collect it
                    // again.
                    throw IllegalStateException("not synced")
                }
                .retry(5) {
                    delay(3000)
                    it is IllegalStateException
                }
                .catch { e ->
                    Timber.e(e)
                }
        }
    } else {
        Timber.i("nothing to sync")
        flowOf(DataResult.empty())
    }

    emitter.emitAll(result)
}
