/*
 * Supplies an AppSupportRepository on demand by looking it up in the Koin scope bound to the given
 * component callbacks.
 */
package com.dornevik.speedhive

import android.content.ComponentCallbacks
import com.dornevik.speedhive.repositories.AppSupportRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * The opt-in is needed because getKoinScope is marked as Koin internal API.
 */
@OptIn(KoinInternalApi::class)
class AppSupportRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AppSupportRepository> {
    /**
     * A null qualifier selects the unqualified definition; null parameters pass none.
     */
    override fun invoke(): AppSupportRepository {
        // Koin throws if no matching definition is found.
        return (callbacks.getKoinScope().get(AppSupportRepository::class, qualifier, parameters))
    }
}
