package com.dornevik.speedhive

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow is filtered so only true values are passed
 */
class SigninDialogFlagFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    /**
     * Each collect collects upstream through a fresh filtering collector; false values never
     * arrive downstream.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SigninDialogFlagFilterCollector(collector))
    }
}
