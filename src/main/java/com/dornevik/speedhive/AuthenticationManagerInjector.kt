/*
 * Looks up the AuthenticationManager in the component's Koin scope whenever invoked; whether
 * callers share one instance depends on how Koin defines it.
 */
package com.dornevik.speedhive

import android.content.ComponentCallbacks
import com.dornevik.speedhive.managers.AuthenticationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class AuthenticationManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AuthenticationManager> {
    override fun invoke(): AuthenticationManager {
        // A missing definition makes this throw rather than return null.
        return (callbacks.getKoinScope().get(AuthenticationManager::class, qualifier, parameters))
    }
}
