/*
 * Fetches Prefs from the held component's Koin scope each time it is called, so it fits any place
 * that takes a () -> Prefs.
 */
package com.dornevik.speedhive

import android.content.ComponentCallbacks
import com.dornevik.speedhive.persistence.Prefs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class PrefsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Prefs> {
    override fun invoke(): Prefs {
        // No result is stored, so each call reaches Koin again.
        return (callbacks.getKoinScope().get(Prefs::class, qualifier, parameters))
    }
}
