/*
 * Forwards only false values downstream. Each value must be a non-null Boolean, because the cast
 * throws for anything else.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class UiStatesFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    // Passes on only the false values
    override suspend fun emit(value: T) {
        if (!(value as Boolean)) collector.emit(value)
    }
}
