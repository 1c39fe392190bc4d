/*
 * Forwards DataResult success and empty values to the wrapped collector and silently drops every
 * other variant.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import com.dornevik.speedhive.models.DataResult

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringFlowCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a DataResult; anything else throws ClassCastException here.
        val result = value as DataResult<*>
        when (result) {
            is DataResult.Success, is DataResult.Empty -> collector.emit(value)
            else -> {}
        }
    }
}
