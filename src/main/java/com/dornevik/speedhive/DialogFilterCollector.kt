/*
 * Passes on only values that are Dialog.TopLevel, cast to T, and discards everything else the
 * upstream emits.
 */
package com.dornevik.speedhive

import com.dornevik.speedhive.dispatchers.Dialog
import kotlinx.coroutines.flow.FlowCollector

class DialogFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is Dialog.TopLevel) {
            collector.emit(value as T)
        }
    }
}
