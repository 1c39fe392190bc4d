package com.dornevik.speedhive

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector is filtered so only true values are passed
 */
class SigninDialogFlagFilterCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value is dropped, so downstream never sees the flag cleared.
        if (value) {
            collector.emit(value)
        }
    }
}
