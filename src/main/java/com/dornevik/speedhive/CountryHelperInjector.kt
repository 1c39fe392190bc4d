/*
 * Acts as a zero-argument function that fetches a CountryHelper from the Koin scope of the held
 * component.
 */
package com.dornevik.speedhive

import android.content.ComponentCallbacks
import com.dornevik.speedhive.helpers.CountryHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class CountryHelperInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CountryHelper> {
    /**
     * If the parameters lambda is set, Koin uses it to build the definition's arguments when
     * resolving.
     */
    override fun invoke(): CountryHelper {
        return (callbacks.getKoinScope().get(CountryHelper::class, qualifier, parameters))
    }
}
