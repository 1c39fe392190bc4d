/*
 * Functions as a factory that looks up a NetworkHelper in Koin each time it is invoked. The
 * qualifier and parameter supplier go through unchanged, so every call repeats the resolution.
 */
package com.dornevik.speedhive

import android.content.ComponentCallbacks
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class NetworkHelperInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NetworkHelper {
    override fun invoke(): NetworkHelper {
        // Resolution uses the component's Koin scope when it defines one, or the root scope
        // otherwise.
        return componentCallbacks.getKoinScope().get(
            NetworkHelper::class,
            qualifier,
            parameters
        )
    }
}
