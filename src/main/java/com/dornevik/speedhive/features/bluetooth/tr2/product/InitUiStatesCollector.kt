/*
 * Emits a single null value into the collector it extends.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import kotlinx.coroutines.flow.FlowCollector

private class InitUiStatesCollector {

    suspend operator fun FlowCollector<Any?>.invoke() {
        emit(null)
    }
}
