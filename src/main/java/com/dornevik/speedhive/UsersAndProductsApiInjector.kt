/*
 * Returns the UsersAndProductsApi held in the given component's Koin scope, looking it up anew on
 * every invoke call.
 */
package com.dornevik.speedhive

import android.content.ComponentCallbacks
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Opting in to KoinInternalApi permits the getKoinScope call below.
 */
@OptIn(KoinInternalApi::class)
class UsersAndProductsApiInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<UsersAndProductsApi> {
    override fun invoke(): UsersAndProductsApi {
        // A null qualifier picks the unqualified definition.
        return (callbacks.getKoinScope().get(UsersAndProductsApi::class, qualifier, parameters))
    }
}
