/*
 * Adapts viewModel.checkFwVersion into a zero-argument callback that calls it on every invocation.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductDetailsViewModel

internal class Tr2ProductScreenCheckFw(private val viewModel: Tr2ProductDetailsViewModel) : () -> Unit {
    override operator fun invoke() = viewModel.checkFwVersion()
}
