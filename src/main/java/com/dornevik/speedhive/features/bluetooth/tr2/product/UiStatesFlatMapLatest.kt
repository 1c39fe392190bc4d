/*
 * Emits every value from combining the subscription sync state with the TR2 connection state, and
 * ignores its Boolean argument. combine waits until both flows have emitted, then maps each latest
 * pair through a new Tr2InitUiStatesSyncHandler.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.combine

private class UiStatesFlatMapLatest(private val vm: Tr2ProductDetailsVmImpl) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun FlowCollector<Any?>.invoke(value: Boolean) =
        emitAll(
            vm.subscrSyncState.combine(vm.tr2ConnectedState) { shouldSync, isConnected ->
                Tr2InitUiStatesSyncHandler(vm)(shouldSync, isConnected)
            }
        )
}
