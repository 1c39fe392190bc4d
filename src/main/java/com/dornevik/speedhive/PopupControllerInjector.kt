/*
 * Resolves the PopupController from the Koin scope of the given ComponentCallbacks on each invoke,
 * so callers can put off the lookup until the value is first needed.
 */
package com.dornevik.speedhive

import android.content.ComponentCallbacks
import com.dornevik.speedhive.features.popups.PopupController
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class PopupControllerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PopupController> {
    override fun invoke(): PopupController {
        // The qualifier and parameters go to Koin unchanged.
        return (callbacks.getKoinScope().get(PopupController::class, qualifier, parameters))
    }
}
