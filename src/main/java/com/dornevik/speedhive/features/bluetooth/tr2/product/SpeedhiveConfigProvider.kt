/*
 * Supplies SpeedhiveConfig on demand from the component's Koin container with the given qualifier
 * and parameters, resolving it on each invoke rather than at construction.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import com.dornevik.speedhive.helpers.SpeedhiveConfig

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SpeedhiveConfigProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SpeedhiveConfig {
    override fun invoke(): SpeedhiveConfig = component.getKoin().get(qualifier, parameters)
}
