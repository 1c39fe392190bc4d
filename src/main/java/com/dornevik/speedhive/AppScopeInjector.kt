/*
 * Resolves an AppScope from the Koin scope of the given Android component on each call, so an
 * instance can stand wherever a () -> AppScope is expected.
 */
package com.dornevik.speedhive

import android.content.ComponentCallbacks
import com.dornevik.speedhive.dispatchers.AppScope
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class AppScopeInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AppScope> {
    override fun invoke(): AppScope {
        // Nothing is cached here, so each call repeats the lookup.
        return (callbacks.getKoinScope().get(AppScope::class, qualifier, parameters))
    }
}
