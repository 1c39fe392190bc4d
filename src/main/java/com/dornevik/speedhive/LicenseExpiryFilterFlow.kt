package com.dornevik.speedhive

import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow is filtered so only non-null login credentials go through
 */
class LicenseExpiryFilterFlow(private val upstream: Flow<UserLoginCredentials?>) : Flow<UserLoginCredentials> {
    /**
     * Each collect wraps the caller's collector in a fresh filter and collects upstream through
     * it.
     */
    override suspend fun collect(collector: FlowCollector<UserLoginCredentials>) {
        upstream.collect(LicenseExpiryFilterCollector(collector))
    }
}
