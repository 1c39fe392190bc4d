/*
 * Resolves a MutableStateFlow from Koin on each call, forwarding the optional qualifier and
 * parameter supplier. Koin keys on the erased class, so only the qualifier separates different
 * state-flow definitions.
 */
package com.dornevik.speedhive

import android.content.ComponentCallbacks
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class MutableStateFlowInjector(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MutableStateFlow<out Any?> {
    override fun invoke(): MutableStateFlow<*> {
        // getKoinScope picks the component's own scope if it has one, or else Koin's root scope.
        return componentCallbacks.getKoinScope().get(
            MutableStateFlow::class,
            qualifier,
            parameters
        )
    }
}
