package com.dornevik.speedhive

import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector is filtered so only non-null login credentials go through
 */
class LicenseExpiryFilterCollector(private val collector: FlowCollector<UserLoginCredentials>) : FlowCollector<UserLoginCredentials?> {
    /**
     * A null value produces no emission at all, so downstream only ever receives credentials.
     */
    override suspend fun emit(value: UserLoginCredentials?) {
        if (null != value) {
            collector.emit(value)
        }
    }
}
