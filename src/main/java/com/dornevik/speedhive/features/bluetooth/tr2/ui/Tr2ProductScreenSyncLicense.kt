/*
 * Adapts viewModel.tryToSyncLicense into a zero-argument callback that calls it each time it is
 * invoked.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductDetailsViewModel

internal class Tr2ProductScreenSyncLicense(private val viewModel: Tr2ProductDetailsViewModel) : () -> Unit {
    override operator fun invoke() = viewModel.tryToSyncLicense()
}
