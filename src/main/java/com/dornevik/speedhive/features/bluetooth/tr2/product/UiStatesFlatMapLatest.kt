package com.dornevik.speedhive.features.bluetooth.tr2.product

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowCombine

private class UiStatesFlatMapLatest(private val vm: Tr2ProductDetailsVmImpl) {

    /**
     * The Boolean value is ignored; each call emits the combined sync and connected states until
     * that flow completes.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun FlowCollector<Any?>.invoke(value: Boolean) =
        emitAll(
            flowCombine(
                vm.subscrSyncState,
                vm.tr2ConnectedState,
                InitUiStatesFlowCombineLambda(vm)
            )
        )
}
