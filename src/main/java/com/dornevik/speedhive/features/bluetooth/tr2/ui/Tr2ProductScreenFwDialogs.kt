/*
 * Shows the firmware-update dialogs for TR2-family transponders, one dialog layout for each
 * Tr2Dialog.FwUpdate state. FirmwareUpdateDialog matches the state and fills a SpeedhiveDialog
 * with texts and buttons, calling the callbacks carried by the state or the caller's onDismiss.
 * Any firmware version text comes from the optional TR2DataHelper. During an update, a coroutine
 * reads the helper's percentage each second into remembered state, and that state drives a
 * progress bar with a centred label. Private helpers build the shared update body and the cradle
 * image, and the image appears for TR2 and TR2_TIMER but not for TR2DP.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.dornevik.speedhive.services.bluetooth.tr2.TR2DataHelper
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice.TR2
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice.TR2DP
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice.TR2_TIMER
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.green
import com.dornevik.speedhive.ui.theme.whiteBg
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogIcon
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs.SpeedhiveDialog
import com.dornevik.speedhive.utils.GooglePlayHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Only the FwUpdate subtypes matched below produce a dialog; any other subtype reaches the else
 * branch and draws nothing. onDismiss is passed as onCancel in every branch. When dataHelper is
 * null, version placeholders receive an empty string and the progress bar stays at 0.
 */
@Composable
fun FirmwareUpdateDialog(
    dialog: Tr2Dialog.FwUpdate,
    dataHelper: TR2DataHelper? = null,
    onDismiss: () -> Unit
) {
    // Dialogs given these properties ignore back presses and taps outside, so the user must use a
    // button. UpdateAvailable, YouAreUpToDate and UpdateVerificationFailed don't pass them and
    // keep SpeedhiveDialog's own default.
    val dialogProperties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    when (dialog) {
        is Tr2Dialog.FwUpdate.UpdateFailedFirmwareDownloadFailed -> SpeedhiveDialog(
            onCancel = onDismiss,
            properties = dialogProperties,
            icon = SpeedhiveDialogIcon.Warning,
            title = stringResource(R.string.update_failed),
            onConfirm = dialog.tryAgain,
            confirmText = stringResource(R.string.try_again),
            dismissText = stringResource(R.string.cancel)
        ) {
            // Try again calls the state's tryAgain callback, and Cancel goes to onDismiss.
            DialogContentText(stringResource(R.string.update_transponder_firmware_failed_download_message))
        }
        is Tr2Dialog.FwUpdate.UpdateCanceled -> SpeedhiveDialog(
            onCancel = onDismiss,
            properties = dialogProperties,
            icon = SpeedhiveDialogIcon.Warning,
            title = stringResource(R.string.update_canceled),
            onConfirm = dialog.tryAgain,
            confirmText = stringResource(R.string.try_again),
            dismissText = stringResource(R.string.cancel)
        ) {
            DialogContentText(stringResource(R.string.update_transponder_firmware_canceled_message))
        }
        is Tr2Dialog.FwUpdate.UpdateAvailable -> SpeedhiveDialog(
            onCancel = onDismiss,
            title = stringResource(R.string.update_transponder),
            confirmText = stringResource(R.string.update_transponder),
            dismissText = stringResource(R.string.cancel),
            onConfirm = dialog.startUpdate,
            content = {
                val fwVersion = dataHelper?.firmwareMetadata?.number ?: ""
                UpdateContentBody(dialog.device, fwVersion)
            },
        )
        is Tr2Dialog.FwUpdate.Updating -> SpeedhiveDialog(
            onCancel = onDismiss,
            properties = dialogProperties,
            title = stringResource(R.string.update_transponder),
            dismissText = stringResource(R.string.cancel),
            onDismiss = dialog.cancelUpdate,
            content = {
                val fwVersion = dataHelper?.firmwareMetadata?.number ?: ""
                UpdateContentBody(dialog.device, fwVersion)
                Spacer(modifier = Modifier.height(8.dp))
                val calculatePercentage = remember { mutableStateOf(0) }
                // Poll the update progress once per second while the dialog is shown.
                LaunchedEffect(Unit) {
                    // A do-while reads the progress once before the first wait, so the bar fills
                    // in at once instead of after a second. The effect is keyed on Unit, so
                    // recompositions don't restart it. When the dialog leaves composition the
                    // coroutine is cancelled, and delay stops the loop by throwing there.
                    do {
                        // Writing the remembered state recomposes UpdatingFwProgress below. For
                        // example, a helper value of 37 draws the bar at 0.37 and labels it with
                        // 37.
                        calculatePercentage.value = dataHelper?.calculateFirmwareUpdatePercentage() ?: 0
                        delay(1000)
                    } while (isActive)
                }
                UpdatingFwProgress(calculatePercentage.value)
                Spacer(modifier = Modifier.height(8.dp))
                DialogContentText(
                    text = stringResource(R.string.notice_this_can_take_up_to_15_minutes_please_keep_this_page_open_until_complete),
                    textStyle = MaterialTheme.typography.caption.copy(fontWeight = FontWeight.Light),
                    fontStyle = FontStyle.Italic
                )
            }
        )
        is Tr2Dialog.FwUpdate.UpdateCompleted -> SpeedhiveDialog(
            onCancel = onDismiss,
            properties = dialogProperties,
            icon = SpeedhiveDialogIcon.Ok,
            title = stringResource(R.string.update_successful),
            onConfirm = onDismiss,
            confirmText = stringResource(R.string.sp_close),
            dismissText = null,
            content = {
                val fwVersion = dataHelper?.firmwareMetadata?.number ?: ""
                DialogContentText(stringResource(R.string.firmware_update_success_message, fwVersion))
            }
        )
        is Tr2Dialog.FwUpdate.UpdateFailedBluetoothDisconnected -> SpeedhiveDialog(
            onCancel = onDismiss,
            properties = dialogProperties,
            icon = SpeedhiveDialogIcon.Warning,
            title = stringResource(R.string.update_failed),
            confirmText = stringResource(R.string.sp_close),
            dismissText = null,
            content =
            {
                val msg = when (dialog.device) {
                    // This when is used as a value, so it must cover every DornevikDevice. Adding a
                    // device means adding a branch here.
                    TR2, TR2_TIMER -> stringResource(R.string.firmware_update_failed_message_bluetooth_disconnected)
                    // TR2DP uses its own disconnect message, and the cradle image below is skipped
                    // for it.
                    TR2DP -> stringResource(R.string.firmware_update_failed_message_bluetooth_disconnected_tr2dp)
                }
                DialogContentText(msg)
                if (dialog.device != TR2DP) {
                    // TR2 and TR2_TIMER get the cradle image, which asks the user to put the
                    // transponder back in its cradle before retrying.
                    TransponderInCradleImg()
                }
            }
        )
        is Tr2Dialog.FwUpdate.UpdateFailedVersionIncompatible -> {
            // The context is read here during composition because the onConfirm lambda runs later,
            // outside composition, where LocalContext can't be read. The lambda captures it for
            // the Play Store call.
            val context = LocalContext.current
            // The confirm button opens Google Play rather than retrying, because this state does
            // not carry a tryAgain callback.
            SpeedhiveDialog(
                onCancel = onDismiss,
                properties = dialogProperties,
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(R.string.update_failed),
                onConfirm = { GooglePlayHelper.openGooglePlayStore(context) },
                confirmText = stringResource(R.string.google_play),
                dismissText = stringResource(R.string.cancel)
            ) {
                DialogContentText(stringResource(R.string.tr2dp_not_latest_version_not_connectable_message))
            }
        }
        is Tr2Dialog.FwUpdate.YouAreUpToDate -> SpeedhiveDialog(
            onCancel = onDismiss,
            icon = SpeedhiveDialogIcon.Ok,
            title = stringResource(R.string.you_are_up_to_date),
            confirmText = stringResource(R.string.sp_close),
            dismissText = null,
            content = {
                val fwVersion = dataHelper?.firmwareMetadata?.number ?: ""
                DialogContentText(stringResource(R.string.firmware_update_up_to_date_message, fwVersion))
            }
        )
        is Tr2Dialog.FwUpdate.UpdateVerificationFailed -> SpeedhiveDialog(
            onCancel = onDismiss,
            icon = SpeedhiveDialogIcon.Warning,
            title = stringResource(R.string.update_failed),
            dismissText = stringResource(R.string.sp_close),
        ) {
            // This dialog sets no onConfirm, confirmText or dialogProperties, so its only button
            // is the close text passed as dismissText.
            DialogContentText(stringResource(R.string.firmware_update_failed_message_verification))
        }
        is Tr2Dialog.FwUpdate.ConnectYourTransponderHint -> {
            // This hint only offers Close; what the user must do depends on the device. TR2 and
            // TR2_TIMER need the powered cradle, and TR2DP gets a not-connectable message.
            SpeedhiveDialog(
                onCancel = onDismiss,
                properties = dialogProperties,
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(R.string.update_your_transponder),
                dismissText = stringResource(R.string.sp_close),
                content = {
                    val msg = when (dialog.device) {
                        // Like the other device switches, this when is used as a value and must
                        // list every DornevikDevice.
                        TR2, TR2_TIMER -> stringResource(R.string.insert_the_transponder_in_the_powered_cradle_to_start_updating_the_firmware)
                        TR2DP -> stringResource(R.string.tr2dp_updatefirmware_failed_not_connectable_message)
                    }
                    DialogContentText(msg)
                }
            )
        }
        else -> {} // Do nothing.
    }
}

/**
 * The ColumnScope receiver gives access to align(CenterHorizontally), so this image can only be
 * called from column content such as the dialog content lambdas above.
 */
@Composable
private fun ColumnScope.TransponderInCradleImg() {
    // An 8 dp gap separates the image from the text above it.
    Spacer(modifier = Modifier.height(8.dp))
    Image(
        modifier = Modifier
            .height(70.dp)
            .align(alignment = Alignment.CenterHorizontally),
        painter = painterResource(R.drawable.transponderincradle),
        contentDescription = stringResource(R.string.place_transponder_in_cradle),
    )
}

/**
 * Shared by UpdateAvailable and Updating so both show the same body. It shows, in order, a
 * heading, the firmware version, the cradle image (not for TR2DP) and a distance hint for the
 * device.
 */
@Composable
private fun ColumnScope.UpdateContentBody(
    device: DornevikDevice,
    fwVersion: String
) {
    // The distance hint wording differs for TR2DP. This when must cover every DornevikDevice, like
    // the ones in FirmwareUpdateDialog.
    val deviceMsg = when (device) {
        TR2, TR2_TIMER -> stringResource(R.string.please_keep_your_phone_within_2_meters_of_the_transponder)
        TR2DP -> stringResource(R.string.please_keep_your_phone_within_2_meters_of_the_transponder_tr2dp)
    }
    DialogContentText(
        stringResource(R.string.we_found_new_firmware_that_is_ready_to_update),
        MaterialTheme.typography.h6
    )
    Spacer(modifier = Modifier.height(8.dp))
    // fwVersion fills the version string's format argument. Without helper metadata, the callers
    // pass an empty string.
    DialogContentText(stringResource(R.string.firmware_version, fwVersion))
    // Same device rule as the disconnect dialog: no cradle image for TR2DP.
    if (device != TR2DP) {
        TransponderInCradleImg()
    }
    Spacer(modifier = Modifier.height(8.dp))
    // The distance hint comes last, in the same h6 style as the heading, so it stands out below
    // the image.
    DialogContentText(deviceMsg, MaterialTheme.typography.h6)
}

/**
 * progress is read as a whole percentage from 0 to 100 and divided by 100f to get the fraction the
 * indicator takes. For example, 40 becomes 0.4. The Box stacks the label on top of the 48 dp bar.
 */
@Composable
private fun UpdatingFwProgress(progress: Int) {
    Box {
        LinearProgressIndicator(
            progress = progress / 100f,
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.small),
            color = green,
            backgroundColor = whiteBg
        )
        // The label is centred over the bar and shows the same integer through a formatted string
        // resource, so bar and text always agree.
        Text(
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.subtitle2,
            text = stringResource(R.string.updating_percentage_formatted, progress)
        )
    }
}

/**
 * Shows the progress bar alone at 40 % inside the app theme, without needing a connected device or
 * a data helper.
 */
@Preview(showSystemUi = true)
@Composable
private fun UpdatingFwProgressPreview() = SpeedhiveMaterialTheme {
    UpdatingFwProgress(40)
}
