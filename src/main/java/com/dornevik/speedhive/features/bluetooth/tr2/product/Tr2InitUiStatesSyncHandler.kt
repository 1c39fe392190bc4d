/*
 * Applies the sync and connection flags to the view model's UI state. It first records whether a
 * sync is due. Then it either stops there, clears subscription-related dialogs, or requests a
 * profile reload and shows the update-subscription dialog.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import com.dornevik.speedhive.activities.screens.shared.ProductDetailsDialog
import com.dornevik.speedhive.activities.screens.shared.show
import com.dornevik.speedhive.services.bluetooth.tr2.models.toDornevikDevice
import com.dornevik.speedhive.utils.ResultCode

import timber.log.Timber

internal class Tr2InitUiStatesSyncHandler constructor(
    private val viewModel: Tr2ProductDetailsVmImpl
) {
    /**
     * The return type is Any because the no-sync branch returns a Boolean and the other branches
     * return Unit. A caller that wants the dismissal flag must check for Boolean.
     */
    suspend operator fun invoke(shouldSync: Boolean, isConnected: Boolean): Any {
        // subShouldBeSynced is set before branching, so it follows shouldSync even when not connected.
        viewModel.tr2SubUiState.value = viewModel.tr2SubUiState.value.copy(
            subShouldBeSynced = shouldSync
        )

        return if (shouldSync && isConnected) {
            Timber.d("shouldSync is $shouldSync and isConnected is $isConnected")
            Unit
        } else if (!shouldSync) {
            Timber.i("no need to sync, dismissing related dialogs")
            if (viewModel.dialogUiState.value.dialog is ProductDetailsDialog.UpdateYourSubscription) {
                viewModel.dismissCurrentDialog()
            }

            // hide payment successful dialog if it is visible
            if (viewModel.dialogUiState.value.dialog is ProductDetailsDialog.Order.PaymentSuccessful) {
                viewModel.dismissCurrentDialog()
                true
            } else {
                false
            }
        } else {
            // This branch is reached only when shouldSync is true and isConnected is false. It
            // sets RELOAD_PROFILE before showing the dialog.
            Timber.i("should sync, but not connected - showing dialog")

            viewModel.activityResultState.value = ResultCode.RELOAD_PROFILE
            viewModel.dialogUiState.show(
                ProductDetailsDialog.UpdateYourSubscription(viewModel.tr2ChipType.toDornevikDevice())
            )
            Unit
        }
    }
}
