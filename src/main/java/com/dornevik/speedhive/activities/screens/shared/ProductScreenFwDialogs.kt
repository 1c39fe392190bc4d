/*
 * Maps each firmware-update state of a product screen to one configured SpeedhiveDialog, with
 * titles, buttons, icons and body text chosen per state and, in several states, per device.
 * FirmwareUpdateDialog is the single entry point: it switches on the ProductDetailsDialog.FwUpdate
 * subtype and wires that subtype's callbacks (startUpdate, tryAgain, cancelUpdate) or the caller's
 * onDismiss to the dialog buttons. The private helpers build the shared body pieces:
 * UpdateContentBody for the offer and in-progress states, TransponderInCradleImg for TR2-family
 * devices, and UpdatingFwProgress for the percentage bar. Body helpers are ColumnScope extensions,
 * so they only compile inside the dialog's column-scoped content lambda.
 */
package com.dornevik.speedhive.activities.screens.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.dornevik.speedhive.R
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.green
import com.dornevik.speedhive.ui.theme.whiteBg
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogIcon
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs
import com.dornevik.speedhive.utils.google.GooglePlayHelper

/**
 * Renders one dialog for the given state and holds no state itself. The caller swaps the dialog
 * instance to move between states, and onDismiss is only ever forwarded, never acted on here.
 */
@Composable
fun FirmwareUpdateDialog(dialog: ProductDetailsDialog.FwUpdate, onDismiss: () -> Unit) {
    // Built once per composition and passed to the states that must not be dismissed by the back
    // button or by tapping outside, such as Updating or the failure dialogs. UpdateAvailable,
    // UpdateVerificationFailed, UpdateFailedGenericError and YouAreUpToDate do not pass it and get
    // whatever properties SpeedhiveDialog uses by default.
    val dialogProperties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    // Each branch picks the buttons for its state: onConfirm is given only where the confirm
    // button must run a state action (startUpdate, tryAgain, opening the store) or close via
    // onDismiss.
    when (dialog) {
        is ProductDetailsDialog.FwUpdate.UpdateAvailable -> {
            // Confirm calls the state's startUpdate, so the update begins from this dialog. The
            // title and the confirm button use the same string.
            SpeedhiveDialogs.SpeedhiveDialog(
                onDismissRequest = onDismiss,
                title = stringResource(id = R.string.update_transponder),
                onConfirm = dialog.startUpdate,
                confirmText = stringResource(id = R.string.update_transponder),
                cancelText = stringResource(id = R.string.cancel),
                content = {
                    UpdateContentBody(device = dialog.device, currentVersion = dialog.fwVersion)
                }
            )
        }

        is ProductDetailsDialog.FwUpdate.UpdateCompleted -> {
            // Confirm is wired to onDismiss, so the only button closes the dialog. The new
            // fwVersion is formatted into the success message.
            SpeedhiveDialogs.SpeedhiveDialog(
                properties = dialogProperties,
                onDismissRequest = onDismiss,
                icon = SpeedhiveDialogIcon.Ok,
                title = stringResource(id = R.string.update_successful),
                onConfirm = onDismiss,
                confirmText = stringResource(id = R.string.sp_close),
                cancelText = null,
                content = {
                    DialogContentText(
                        text = stringResource(
                            id = R.string.firmware_update_success_message, dialog.fwVersion
                        )
                    )
                }
            )
        }

        is ProductDetailsDialog.FwUpdate.UpdateFailedBluetoothDisconnected -> {
            // No onConfirm is passed here, so the close button relies on SpeedhiveDialog's default
            // confirm handling.
            SpeedhiveDialogs.SpeedhiveDialog(
                properties = dialogProperties,
                onDismissRequest = onDismiss,
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(id = R.string.update_failed),
                confirmText = stringResource(id = R.string.sp_close),
                cancelText = null,
                content = {
                    val textRes = when (dialog.device) {
                        // This when is an expression over the device enum with no else branch. A
                        // new DornevikDevice value will not compile until it is given a message
                        // here.
                        DornevikDevice.TR2,
                        DornevikDevice.TR2_TIMER -> R.string.firmware_update_failed_message_bluetooth_disconnected

                        // TR2DP gets its own disconnect message. The three X2 RaceLink models
                        // share one message.
                        DornevikDevice.TR2DP -> R.string.firmware_update_failed_message_bluetooth_disconnected_tr2dp
                        DornevikDevice.X2_RACELINK_PRO,
                        DornevikDevice.X2_RACELINK_GPS,
                        DornevikDevice.X2_RACELINK_CLUB -> R.string.firmware_update_failed_message_bluetooth_disconnected_x2r
                    }
                    DialogContentText(
                        text = stringResource(id = textRes)
                    )
                    if (dialog.device == DornevikDevice.TR2 || dialog.device == DornevikDevice.TR2_TIMER) {
                        // Only TR2 and TR2_TIMER add the cradle picture under the message,
                        // matching the devices that share the first message above.
                        TransponderInCradleImg()
                    }
                }
            )
        }

        is ProductDetailsDialog.FwUpdate.UpdateVerificationFailed -> {
            // Only a cancel text is given and no confirm text, so this dialog offers a single
            // close action.
            SpeedhiveDialogs.SpeedhiveDialog(
                onDismissRequest = onDismiss,
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(id = R.string.update_failed),
                cancelText = stringResource(id = R.string.sp_close),
                content = {
                    DialogContentText(
                        text = stringResource(id = R.string.update_verification_failed)
                    )
                }
            )
        }

        is ProductDetailsDialog.FwUpdate.UpdateFailedFirmwareDownloadFailed -> {
            // Confirm calls the state's tryAgain so the download can be retried without leaving
            // the dialog.
            SpeedhiveDialogs.SpeedhiveDialog(
                properties = dialogProperties,
                onDismissRequest = onDismiss,
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(id = R.string.update_failed),
                onConfirm = dialog.tryAgain,
                confirmText = stringResource(id = R.string.try_again),
                cancelText = stringResource(id = R.string.cancel),
                content = {
                    DialogContentText(
                        text = stringResource(id = R.string.unknown_error_has_occured)
                    )
                }
            )
        }

        is ProductDetailsDialog.FwUpdate.UpdateFailedGenericError -> {
            SpeedhiveDialogs.SpeedhiveDialog(
                onDismissRequest = onDismiss,
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(id = R.string.update_failed),
                cancelText = stringResource(id = R.string.sp_close),
                content = {
                    DialogContentText(
                        text = stringResource(id = R.string.unknown_error_has_occured)
                    )
                }
            )
        }

        is ProductDetailsDialog.FwUpdate.UpdateFailedVersionIncompatible -> {
            // LocalContext can only be read in composable code, so the context is captured here,
            // outside the onConfirm lambda that later uses it to open the Play Store.
            val context = LocalContext.current
            SpeedhiveDialogs.SpeedhiveDialog(
                properties = dialogProperties,
                onDismissRequest = onDismiss,
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(id = R.string.update_failed),
                onConfirm = {
                    GooglePlayHelper.openGooglePlayStore(context)
                },
                confirmText = stringResource(id = R.string.google_play),
                cancelText = stringResource(id = R.string.cancel),
                content = {
                    DialogContentText(
                        text = stringResource(id = R.string.firmware_update_failed_message_old_app_version)
                    )
                }
            )
        }

        is ProductDetailsDialog.FwUpdate.ConnectYourTransponderHint -> {
            // Here dialog.device is nullable, unlike the other states, so the when below needs a
            // null branch. With a null device the dialog shows its title and an empty body text.
            SpeedhiveDialogs.SpeedhiveDialog(
                properties = dialogProperties,
                onDismissRequest = onDismiss,
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(id = R.string.update_your_transponder),
                cancelText = stringResource(id = R.string.sp_close),
                content = {
                    val text = when (dialog.device) {
                        // TR2 and TR2_TIMER are asked to put the transponder in the powered
                        // cradle.
                        DornevikDevice.TR2, DornevikDevice.TR2_TIMER -> {
                            stringResource(R.string.insert_the_transponder_in_the_powered_cradle_to_start_updating_the_firmware)
                        }

                        // TR2DP and the X2 RaceLink models each get their own not-connectable
                        // message.
                        DornevikDevice.TR2DP -> {
                            stringResource(R.string.tr2dp_updatefirmware_failed_not_connectable_message)
                        }

                        DornevikDevice.X2_RACELINK_PRO,
                        DornevikDevice.X2_RACELINK_GPS,
                        DornevikDevice.X2_RACELINK_CLUB -> {
                            stringResource(R.string.x2r_updatefirmware_failed_not_connectable_message)
                        }

                        // No known device: show no hint text
                        null -> ""
                    }

                    DialogContentText(
                        text = text
                    )
                }
            )
        }

        is ProductDetailsDialog.FwUpdate.Updating -> {
            // Only a cancel button is shown, wired to cancelUpdate. Progress is collected from
            // progressFlow with collectAsState, so each emission recomposes the bar. The collected
            // value is cast with as? Int: null or any non-Int value shows as 0 percent, and an Int
            // such as 42 passes through unchanged.
            SpeedhiveDialogs.SpeedhiveDialog(
                properties = dialogProperties,
                onDismissRequest = onDismiss,
                title = stringResource(id = R.string.updating_device),
                onCancel = dialog.cancelUpdate,
                cancelText = stringResource(id = R.string.cancel),
                content = {
                    UpdateContentBody(device = dialog.device, currentVersion = dialog.fwVersion)
                    Spacer(modifier = Modifier.height(8.dp))
                    val progress = dialog.progressFlow.collectAsState().value
                    UpdatingFwProgress(percent = progress as? Int ?: 0)
                    Spacer(modifier = Modifier.height(8.dp))
                    DialogContentText(
                        text = stringResource(id = R.string.notice_this_can_take_up_to_15_minutes_please_keep_this_page_open_until_complete),
                        style = MaterialTheme.typography.caption.copy(
                            fontWeight = FontWeight.Light
                        ),
                        fontStyle = FontStyle.Italic
                    )
                }
            )
        }

        is ProductDetailsDialog.FwUpdate.UpdateCanceled -> {
            // Offers tryAgain as confirm so a canceled update can be restarted from this dialog.
            SpeedhiveDialogs.SpeedhiveDialog(
                properties = dialogProperties,
                onDismissRequest = onDismiss,
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(id = R.string.update_canceled),
                onConfirm = dialog.tryAgain,
                confirmText = stringResource(id = R.string.try_again),
                cancelText = stringResource(id = R.string.cancel),
                content = {
                    DialogContentText(
                        text = stringResource(id = R.string.update_canceled_message)
                    )
                }
            )
        }

        is ProductDetailsDialog.FwUpdate.YouAreUpToDate -> {
            // Like UpdateFailedBluetoothDisconnected, no onConfirm is passed. The current
            // fwVersion is formatted into the up-to-date message.
            SpeedhiveDialogs.SpeedhiveDialog(
                onDismissRequest = onDismiss,
                icon = SpeedhiveDialogIcon.Ok,
                title = stringResource(id = R.string.you_are_up_to_date),
                confirmText = stringResource(id = R.string.sp_close),
                cancelText = null,
                content = {
                    DialogContentText(
                        text = stringResource(
                            R.string.firmware_update_up_to_date_message,
                            dialog.fwVersion
                        )
                    )
                }
            )
        }
    }
}

/**
 * Draws a bar filled to percent of its width with the formatted percentage centered over it.
 */
@Composable
private fun UpdatingFwProgress(percent: Int) {
    // The Box stacks the text on top of the bar. Its TopStart alignment is overridden for the text
    // by align(Center).
    Box(contentAlignment = Alignment.TopStart) {
        // Percent is scaled to the 0 to 1 range the indicator takes: for example, 50 becomes 0.5F,
        // half the bar. The label below still shows the raw percent.
        LinearProgressIndicator(
            progress = percent / 100F,
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.small),
            color = green,
            backgroundColor = whiteBg
        )
        // Uses the theme background color so the label contrasts with the green fill and the
        // whiteBg track.
        Text(
            text = stringResource(id = R.string.updating_percentage_formatted, percent),
            color = MaterialTheme.colors.background,
            style = MaterialTheme.typography.subtitle2,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

/**
 * Shared body for the UpdateAvailable and Updating dialogs: a headline, the firmware version, an
 * optional cradle picture and a distance reminder. currentVersion is inserted as-is into the
 * firmware_version string.
 */
@Composable
private fun ColumnScope.UpdateContentBody(device: DornevikDevice, currentVersion: String) {
    // Chosen up front as an exhaustive expression over the device enum. TR2DP gets its own
    // distance reminder, and every other device shares the standard one.
    val textId = when (device) {
        DornevikDevice.TR2DP -> R.string.please_keep_your_phone_within_2_meters_of_the_transponder_tr2dp
        DornevikDevice.TR2,
        DornevikDevice.TR2_TIMER,
        DornevikDevice.X2_RACELINK_PRO,
        DornevikDevice.X2_RACELINK_GPS,
        DornevikDevice.X2_RACELINK_CLUB -> R.string.please_keep_your_phone_within_2_meters_of_the_transponder
    }

    // Headline text uses h6 so it stands out above the version line.
    DialogContentText(
        text = stringResource(id = R.string.we_found_new_firmware_that_is_ready_to_update),
        style = MaterialTheme.typography.h6
    )
    // Spacing between the headline and the version line.
    Spacer(modifier = Modifier.height(8.dp))
    DialogContentText(
        text = stringResource(id = R.string.firmware_version, currentVersion)
    )

    // In this body only TR2 and TR2_TIMER show the cradle picture. TR2DP and the X2 RaceLink
    // devices show text only.
    if (device == DornevikDevice.TR2 ||
        device == DornevikDevice.TR2_TIMER
    ) {
        TransponderInCradleImg()
    }

    // This spacer is added whether or not the picture was drawn, so the reminder is always
    // separated from the text above it.
    Spacer(modifier = Modifier.height(8.dp))
    DialogContentText(
        text = stringResource(id = textId),
        style = MaterialTheme.typography.h6
    )
}

/**
 * Must be called from a ColumnScope because it uses that scope's align to center the image
 * horizontally.
 */
@Composable
private fun ColumnScope.TransponderInCradleImg() {
    // The spacer is part of the helper, so each caller gets the same 8 dp gap above the picture
    // without adding one itself.
    Spacer(modifier = Modifier.height(8.dp))
    // Fixed at 70 dp high and centered. Its content description comes from a string resource, so
    // screen readers announce the cradle instruction.
    Image(
        modifier = Modifier
            .height(70.dp)
            .align(alignment = Alignment.CenterHorizontally),
        painter = painterResource(id = R.drawable.transponderincradle),
        contentDescription = stringResource(id = R.string.place_transponder_in_cradle)
    )
}

/**
 * Shows the progress bar at 50, which should render half filled with the 50 value in the label,
 * inside the app theme.
 */
@Preview
@Composable
private fun UpdatingFwProgressPreview() {
    SpeedhiveMaterialTheme {
        UpdatingFwProgress(percent = 50)
    }
}
