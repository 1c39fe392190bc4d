/*
 * Provides a NotificationSyncService by asking Koin on every invocation, which lets callers defer
 * the lookup until first use. The optional qualifier and parameter supplier are forwarded, and
 * this class keeps no reference to the result.
 */
package com.dornevik.speedhive

import android.content.ComponentCallbacks
import com.dornevik.speedhive.services.push.NotificationSyncService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class NotificationSyncServiceInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NotificationSyncService {
    override fun invoke(): NotificationSyncService {
        // getKoinScope resolves from the component's own scope if available, or falls back to the
        // root scope.
        return componentCallbacks.getKoinScope().get(
            NotificationSyncService::class,
            qualifier,
            parameters
        )
    }
}
