/*
 * Shows a modal dialog for the state of a product order, chosen from the Tr2Dialog.Order subtype
 * passed in: in progress, payment rejected or payment successful. All three dialogs share the same
 * dialog properties and report close requests through onDismiss.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties

import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogIcon
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs

@Composable
fun OrderDialog(dialog: Tr2Dialog.Order, onDismiss: () -> Unit) {
    // Back press and outside taps are ignored, so closing these dialogs goes through their own
    // callbacks rather than system gestures.
    val properties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
    )

    // Only the InProgress dialog wires its confirm button, to the dialog's own onStopPolling. The
    // other two pass no confirm handler. Any other Order subtype falls to the else branch and
    // draws nothing.
    when (dialog) {
        is Tr2Dialog.Order.InProgress -> SpeedhiveDialogs.SpeedhiveDialog(
            modifier = Modifier.testTag("dialogOrderInProgress"),
            dialogProperties = properties,
            onCloseRequest = onDismiss,
            icon = SpeedhiveDialogIcon.Info,
            title = stringResource(id = R.string.your_order_is_in_progress),
            onConfirmClick = dialog.onStopPolling,
            confirmText = stringResource(id = R.string.sp_close),
            text = {
                Text(
                    text = stringResource(id = R.string.you_will_be_notified_once_your_order_is_processed),
                )
            },
        )
        is Tr2Dialog.Order.PaymentRejected -> SpeedhiveDialogs.SpeedhiveDialog(
            dialogProperties = properties,
            onCloseRequest = onDismiss,
            icon = SpeedhiveDialogIcon.Rejected,
            title = stringResource(id = R.string.payment_rejected),
            confirmText = stringResource(id = R.string.sp_close),
            text = {
                Text(
                    text = stringResource(id = R.string.order_payment_was_not_approved),
                )
            },
        )
        is Tr2Dialog.Order.PaymentSuccessful -> SpeedhiveDialogs.SpeedhiveDialog(
            modifier = Modifier.testTag("dialogOrderPaymentSuccessful"),
            dialogProperties = properties,
            onCloseRequest = onDismiss,
            icon = SpeedhiveDialogIcon.Ok,
            title = stringResource(id = R.string.your_payment_is_successful),
            confirmText = null,
            text = {
                Text(
                    text = stringResource(id = R.string.to_install_the_auto_system_you_have_to_visit_the_shop_so_we_can_configure_the_battery_voltage),
                )
            },
        )
        else -> Unit
    }
}
