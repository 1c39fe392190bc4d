/*
 * Records whether the subscription must be synced and adjusts dialogs to match: clears update and
 * payment dialogs once no update is needed, and prompts only when an update newly becomes
 * required.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.activities.screens.shared.ProductDetailsDialog
import com.dornevik.speedhive.activities.screens.shared.dismissCurrentDialog
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceLicenseUiState
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.services.bluetooth.x2racelink.dornevikDevice
import com.dornevik.speedhive.utils.doNothingHere
import kotlinx.coroutines.flow.update

// Returns whether a payment-successful dialog was dismissed when no update is required
internal fun X2RaceLinkProductViewModel.updateLicenseRenewalState(
    wasUpdateRequired: Boolean,
    isUpdateRequired: Boolean
): Any {
    _licenseUiStateFlow.update { it.copy(subShouldBeSynced = isUpdateRequired) }

    // Only this branch yields a Boolean; the other two yield Unit, so callers must check the type.
    return if (!isUpdateRequired) {
        var dismissedPaymentDialog = false
        if ((_dialogUiStateFlow.value.dialog as? ProductDetailsDialog.UpdateYourSubscription) != null) {
            _dialogUiStateFlow.dismissCurrentDialog()
        }
        // Re-read after any dismissal above, so it inspects whichever dialog is current at that
        // point.
        if ((_dialogUiStateFlow.value.dialog as? ProductDetailsDialog.Order.PaymentSuccessful) != null) {
            _dialogUiStateFlow.dismissCurrentDialog()
            dismissedPaymentDialog = true
        }
        dismissedPaymentDialog
    } else if (isUpdateRequired && !wasUpdateRequired) {
        showDialog(
            ProductDetailsDialog.UpdateYourSubscription(
                (chipProductModel.value as? ChipProductsModel)?.dornevikDevice,
                onAction = onConnectClick
            )
        )
        Unit
    } else {
        doNothingHere()
        Unit
    }
}
