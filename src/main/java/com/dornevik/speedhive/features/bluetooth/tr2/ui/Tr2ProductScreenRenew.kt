/*
 * When invoked, passes the context and a Tr2ProductScreenRenewLauncher wrapping renewSubRequest to
 * createRenewalIntent. Any Intent the view model hands to that callback is then launched for a
 * result.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductDetailsViewModel

internal class Tr2ProductScreenRenew(
    private val viewModel: Tr2ProductDetailsViewModel,
    private val context: Context,
    private val renewSubRequest: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    /**
     * A fresh launcher wrapper is built on each call. It holds no state beyond renewSubRequest.
     */
    override operator fun invoke() =
        viewModel.createRenewalIntent(context, Tr2ProductScreenRenewLauncher(renewSubRequest))
}
