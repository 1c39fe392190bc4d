/*
 * Gives deferred access to the RemoteConfigManager by resolving it from the Koin scope linked to
 * the stored component whenever it is invoked.
 */
package com.dornevik.speedhive

import android.content.ComponentCallbacks
import com.dornevik.speedhive.managers.remoteconfig.RemoteConfigManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class RemoteConfigManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<RemoteConfigManager> {
    override fun invoke(): RemoteConfigManager {
        // Throws if Koin has no definition for this type and qualifier.
        return (callbacks.getKoinScope().get(RemoteConfigManager::class, qualifier, parameters))
    }
}
