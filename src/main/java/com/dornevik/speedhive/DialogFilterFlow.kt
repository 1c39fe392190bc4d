/*
 * Narrows an untyped flow to its Dialog.TopLevel items by routing each collection through
 * DialogFilterCollector.
 */
package com.dornevik.speedhive

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DialogFilterFlow<T>(private val flow: Flow<Any>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(DialogFilterCollector(collector))
    }
}
