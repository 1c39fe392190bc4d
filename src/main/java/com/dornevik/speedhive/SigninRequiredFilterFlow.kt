package com.dornevik.speedhive

import com.dornevik.speedhive.managers.AuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow is filtered so only InteractiveSigninRequired auth states go through
 */
class SigninRequiredFilterFlow(private val upstream: Flow<AuthState>) : Flow<AuthState.InteractiveSigninRequired> {
    /**
     * Each collect wraps the caller's collector in a fresh filter and collects upstream through
     * it.
     */
    override suspend fun collect(collector: FlowCollector<AuthState.InteractiveSigninRequired>) {
        upstream.collect(SigninRequiredFilterCollector(collector))
    }
}
