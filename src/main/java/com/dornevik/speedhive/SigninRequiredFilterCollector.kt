package com.dornevik.speedhive

import com.dornevik.speedhive.managers.AuthState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector is filtered so only InteractiveSigninRequired auth states go through
 */
class SigninRequiredFilterCollector(private val collector: FlowCollector<AuthState.InteractiveSigninRequired>) : FlowCollector<AuthState> {
    override suspend fun emit(value: AuthState) {
        // The type check smart-casts the value for the narrower collector; every other auth state
        // is dropped.
        if (value is AuthState.InteractiveSigninRequired) {
            collector.emit(value)
        }
    }
}
