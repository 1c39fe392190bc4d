/*
 * Renders the dialog for the given ProductDetailsDialog.Order state: order in progress, payment
 * rejected, or payment successful. Each branch builds one SpeedhiveDialog that shares the same
 * properties and passes onDismiss as its dismiss request. Only the icon, title, test tag and
 * confirm handling change from one state to the next.
 */
package com.dornevik.speedhive.activities.screens.tr2.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties

import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.shared.ProductDetailsDialog
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogIcon
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs

@Composable
fun OrderDialog(
    dialog: ProductDetailsDialog.Order,
    onDismiss: () -> Unit,
) {
    // A back press or a tap outside cannot close any of these dialogs.
    val properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)

    when (dialog) {
        is ProductDetailsDialog.Order.InProgress -> {
            // Confirming calls the state's own onStopPolling callback, not onDismiss.
            SpeedhiveDialogs.SpeedhiveDialog(
                onDismissRequest = onDismiss,
                modifier = Modifier.testTag("dialogOrderInProgress"),
                properties = properties,
                icon = SpeedhiveDialogIcon.Info,
                title = stringResource(R.string.your_order_is_in_progress),
                onConfirm = dialog.onStopPolling,
                confirmText = stringResource(R.string.sp_close),
            ) {}
        }

        is ProductDetailsDialog.Order.PaymentRejected -> {
            // Unlike the in-progress dialog, no onConfirm callback is passed here, and there is no
            // test tag.
            SpeedhiveDialogs.SpeedhiveDialog(
                onDismissRequest = onDismiss,
                properties = properties,
                icon = SpeedhiveDialogIcon.Rejected,
                title = stringResource(R.string.payment_rejected),
                confirmText = stringResource(R.string.sp_close),
            ) {}
        }

        is ProductDetailsDialog.Order.PaymentSuccessful -> {
            // confirmText is null, so the success dialog gets no confirm label.
            SpeedhiveDialogs.SpeedhiveDialog(
                onDismissRequest = onDismiss,
                modifier = Modifier.testTag("dialogOrderPaymentSuccessful"),
                properties = properties,
                icon = SpeedhiveDialogIcon.Ok,
                title = stringResource(R.string.your_payment_is_successful),
                confirmText = null,
            ) {}
        }
    }
}
