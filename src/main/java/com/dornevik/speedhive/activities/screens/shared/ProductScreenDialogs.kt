/*
 * Renders the one product-screen dialog described by a DialogUiState and records an analytics
 * event when certain dialogs appear. ShowDialog checks the show flag, then InternalDialogComponent
 * picks a SpeedhiveDialog layout from the ProductDetailsDialog subtype and, for some subtypes,
 * from the device. The state lives in a MutableStateFlow<DialogUiState>: show puts a dialog in it,
 * and dismissCurrentDialog and dismissDialogByType clear it. The caller reads that state, passes
 * it to ShowDialog, and supplies onDismiss. Analytics events fire from LaunchedEffect blocks keyed
 * on the dialog value, so recomposition does not resend them. Previews render each variant with
 * analytics set to null.
 */
package com.dornevik.speedhive.activities.screens.shared

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.tr2.ui.DialogUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.OrderDialog
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogIcon
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs
import com.dornevik.speedhive.utils.doNothingHere
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * This is a compile-time constant, so its text is inlined wherever it is used. Changing the value
 * changes that exact text at every use site.
 */
const val NonSpecific = "Non Specific"

/**
 * These are labels for firmware-update popover states, kept as plain strings. Renaming a value
 * changes the text at every use site, because const vals are inlined.
 */
const val UpdateFwPopover = "Update Firmware Popover"
const val UpdateFwPopover_InProgress = "Update Firmware Updating Popover"

const val UpdateFwPopover_Fail = "Update Firmware Message Popover Fail"

const val UpdateFwPopover_Completed = "Update Firmware Message Popover Success"
const val UpdateFwPopover_UpdateCanceled = "Update Firmware Message Popover Cancel"

const val UpdateFwPopover_UpToDate = "Update Firmware Message Popover Uptodate"

/**
 * This is the entry point for the screen's dialogs. Nothing is composed while show is false. So
 * when a dialog is hidden and shown again, its remembered state starts over, such as the text
 * typed into Rename.
 */
@Suppress("LambdaParameterInRestartableEffect")
@Composable
fun ShowDialog(dialogUiState: DialogUiState, analytics: Analytics?, onDismiss: () -> Unit) {
    // Returning early here removes the dialog from the composition. Any LaunchedEffect inside it
    // leaves with it, so showing the same dialog again sends its analytics event again.
    if (!dialogUiState.show) {
        return
    }

    // This log runs on every composition while a dialog is shown, not once per showing.
    Timber.d("showDialog ${dialogUiState.dialog}")

    InternalDialogComponent(dialogUiState.dialog, onDismiss, analytics)
}

/**
 * Dispatches on the ProductDetailsDialog subtype. The default values let it be called with only a
 * dialog. With analytics null, every track call is skipped through the ?. operator. Subtypes with
 * no branch of their own, and device values that no inner when covers, compose nothing.
 */
@SuppressLint("InflateParams")
@Composable
internal fun InternalDialogComponent(
    dialog: ProductDetailsDialog,
    onDismiss: () -> Unit = { },
    analytics: Analytics? = null
) {
    when (dialog) {
        is ProductDetailsDialog.DisconnectConfirmation -> {
            // A confirmation dialog with no body. The confirm button calls the dialog's own
            // onConfirm, and dismissing calls onDismiss.
            SpeedhiveDialogs.SpeedhiveDialog(
                modifier = Modifier.testTag("dialogDisconnect"),
                onDismissRequest = onDismiss,
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(R.string.menu_disconnect_transponder),
                onConfirm = dialog.onConfirm,
                confirmText = stringResource(R.string.disconnect_confirm_ok),
                cancelText = stringResource(R.string.cancel),
                content = { }
            )
        }
        is ProductDetailsDialog.Rename -> {
            // remember has no key, so the field's first text comes from currentName only when this
            // branch first enters the composition. A null name becomes an empty field. A later
            // Rename value arriving while this one is still composed keeps the typed text.
            var newNameState by remember { mutableStateOf(TextFieldValue(dialog.currentName ?: "")) }
            SpeedhiveDialogs.SpeedhiveDialog(
                modifier = Modifier.testTag("dialogRename"),
                onDismissRequest = onDismiss,
                title = stringResource(R.string.menu_change_transponder_name),
                onConfirm = { dialog.onRenameClick(newNameState.text) },
                confirmText = stringResource(R.string.save),
                cancelText = stringResource(R.string.cancel),
                content = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))
                        // Each edit writes the new TextFieldValue back into newNameState, which
                        // keeps cursor and selection along with the text. singleLine keeps the
                        // input to one line.
                        TextField(
                            value = newNameState,
                            onValueChange = {
                                newNameState = it
                            },
                            modifier = Modifier
                                .testTag("textFieldRename")
                                .padding(8.dp)
                                .fillMaxWidth(),
                            label = { Text(stringResource(R.string.common)) },
                            placeholder = { Text(stringResource(R.string.john_doe)) },
                            singleLine = true,
                            colors = TextFieldDefaults.textFieldColors(
                                cursorColor = contentColorFor(MaterialTheme.colors.primary),
                                focusedIndicatorColor = MaterialTheme.colors.primaryVariant
                            ),
                        )
                    }
                }
            )
        }
        is ProductDetailsDialog.DisconnectLowBattery -> {
            // Only a close button and an explanatory text are passed here, with no confirm action.
            SpeedhiveDialogs.SpeedhiveDialog(
                onDismissRequest = onDismiss,
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(R.string.transponder_disconnected_because_battery_is_low_title),
                cancelText = stringResource(R.string.sp_close),
                content = {
                    Text(
                        stringResource(R.string.please_charge_your_transponder),
                        style = MaterialTheme.typography.h5,
                    )
                }
            )
        }
        is ProductDetailsDialog.FwUpdate -> {
            // Keyed on the dialog value, this sends one event when the dialog appears. It sends
            // another only if a different dialog value replaces it. Example: an X2_RACELINK_GPS
            // dialog whose analyticsScreen is "X" tracks ("X2RaceLinkScreen", "RLClub X"), while a
            // TR2 dialog tracks ("ProductScreen", "X").
            LaunchedEffect(dialog) {
                when (dialog.device) {
                    DornevikDevice.X2_RACELINK_GPS,
                    DornevikDevice.X2_RACELINK_CLUB,
                    DornevikDevice.X2_RACELINK_PRO ->
                        analytics?.track("X2RaceLinkScreen","RLClub ${dialog.analyticsScreen}")
                    else ->
                        analytics?.track("ProductScreen", dialog.analyticsScreen)
                }
            }
            // The whole dialog value and onDismiss go to FirmwareUpdateDialog, which draws this
            // case.
            FirmwareUpdateDialog(dialog, onDismiss)
        }
        is ProductDetailsDialog.UpdateYourSubscription -> {
            // The event name depends on the device family: TR2 and TR2_TIMER share one name, TR2DP
            // has its own, and the three RaceLink models share a third. Any other device sends
            // nothing.
            LaunchedEffect(dialog) {
                when(dialog.device) {
                    DornevikDevice.TR2,
                    DornevikDevice.TR2_TIMER ->
                        analytics?.track("ProductScreen","Sync Subscription TR2 Popover")
                    DornevikDevice.TR2DP ->
                        analytics?.track("ProductScreen","Sync Subscription TR2DP Popover")
                    DornevikDevice.X2_RACELINK_PRO,
                    DornevikDevice.X2_RACELINK_GPS,
                    DornevikDevice.X2_RACELINK_CLUB ->
                        analytics?.track("X2RaceLinkScreen","Sync Subscription RLClub Popover")
                    else -> doNothingHere()
                }
            }
            // TR2DP and the TR2 pair show only a close button, each with its own message. The
            // RaceLink models add a confirm button that calls onAction if it is set. Any other
            // device composes nothing, even though the state still says show.
            when (dialog.device) {
                DornevikDevice.TR2DP -> {
                    SpeedhiveDialogs.SpeedhiveDialog(
                        modifier = Modifier.testTag("dialogUpdateYourSubscription"),
                        onDismissRequest = onDismiss,
                        title = stringResource(R.string.update_your_subscription),
                        cancelText = stringResource(R.string.sp_close),
                        content = {
                            Text(
                                stringResource(R.string.size_230mt_susbcription),
                                style = MaterialTheme.typography.h5,
                            )
                        }
                    )
                }
                DornevikDevice.TR2,
                DornevikDevice.TR2_TIMER -> {
                    SpeedhiveDialogs.SpeedhiveDialog(
                        modifier = Modifier.testTag("dialogUpdateYourSubscription"),
                        onDismissRequest = onDismiss,
                        title = stringResource(R.string.update_your_subscription),
                        cancelText = stringResource(R.string.sp_close),
                        content = {
                            Text(
                                stringResource(R.string.done_loading_space_to_add_transponder),
                                style = MaterialTheme.typography.h5,
                            )
                        }
                    )
                }
                // With onAction null, the confirm button still appears but does nothing, because
                // the ?. call is skipped.
                DornevikDevice.X2_RACELINK_GPS,
                DornevikDevice.X2_RACELINK_PRO,
                DornevikDevice.X2_RACELINK_CLUB -> {
                    SpeedhiveDialogs.SpeedhiveDialog(
                        modifier = Modifier.testTag("dialogUpdateYourSubscription"),
                        onDismissRequest = onDismiss,
                        title = stringResource(R.string.update_your_subscription),
                        onConfirm = { dialog.onAction?.invoke() },
                        confirmText = stringResource(R.string.connect_your_racelink),
                        cancelText = stringResource(R.string.sp_close),
                        content = {
                            Text(
                                stringResource(R.string.done_loading_space_to_add_racelink),
                                style = MaterialTheme.typography.h5,
                            )
                        }
                    )
                }
                else -> {
                    // No dialog is drawn for this device. The state stays shown with nothing
                    // visible until it is cleared through the flow.
                    doNothingHere()
                }
            }
        }
        is ProductDetailsDialog.ConnectToYourDevice -> {
            // The event is sent only for RaceLink devices. For other devices the dialog below is
            // not drawn either.
            LaunchedEffect(dialog) {
                when(dialog.device) {
                    DornevikDevice.X2_RACELINK_PRO,
                    DornevikDevice.X2_RACELINK_GPS,
                    DornevikDevice.X2_RACELINK_CLUB ->
                        analytics?.track("X2RaceLinkScreen","RLClub Connection Required popup")
                    else -> doNothingHere()
                }
            }
            when (dialog.device) {
                DornevikDevice.X2_RACELINK_GPS,
                DornevikDevice.X2_RACELINK_CLUB,
                DornevikDevice.X2_RACELINK_PRO -> {
                    // The title and the confirm button use the same string resource. Confirming
                    // calls onAction when it is set.
                    SpeedhiveDialogs.SpeedhiveDialog(
                        modifier = Modifier.testTag("dialogUpdateYourSubscription"),
                        onDismissRequest = onDismiss,
                        title = stringResource(R.string.connect_your_racelink),
                        onConfirm = { dialog.onAction?.invoke() },
                        confirmText = stringResource(R.string.connect_your_racelink),
                        cancelText = stringResource(R.string.sp_close),
                        content = {
                            Text(
                                stringResource(R.string.not_connected_to_the_relamp),
                                style = MaterialTheme.typography.h5,
                            )
                        }
                    )
                }
                else -> {
                    doNothingHere()
                }
            }
        }
        is ProductDetailsDialog.Order -> {
            // The event uses the screen name carried by the dialog value. OrderDialog then draws
            // the content and receives onDismiss.
            LaunchedEffect(dialog) {
                analytics?.track("ProductScreen", dialog.analyticsScreen)
            }
            OrderDialog(dialog, onDismiss)
        }
        is ProductDetailsDialog.X2RSettingsAreOnlyForOwner -> {
            // The event is sent once per dialog value. The dialog itself is a warning with a close
            // button only.
            LaunchedEffect(dialog) {
                analytics?.track("X2RaceLinkScreen", "RLClub Settings Access Denied")
            }
            SpeedhiveDialogs.SpeedhiveDialog(
                modifier = Modifier,
                onDismissRequest = onDismiss,
                cancelText = stringResource(R.string.sp_close),
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(R.string.denied),
                content = {
                    DialogContentText(text = stringResource(R.string.only_owner_can))
                }
            )
        }
        is ProductDetailsDialog.DeviceIsAlreadyRegistered -> {
            // The if below sets both the message and the event name, so they always come from the
            // same branch. Example: userIsOwner true with serial "1234567" shows
            // already_registered_to_your_account filled with "1234567" and tracks "RLClub
            // Onboarding Error (own account)".
            var analyticsScreenName = ""
            val dialogText =
                if (dialog.userIsOwner) {
                    analyticsScreenName = "RLClub Onboarding Error (own account)"
                    stringResource(R.string.already_registered_to_your_account, dialog.serialNumber)
                } else {
                    analyticsScreenName = "RLClub Onboarding Error (other account)"
                    stringResource(R.string.already_registered_to_other_account, dialog.serialNumber)
                }

            // The effect reads analyticsScreenName as it was set on the composition where the
            // effect first launched.
            LaunchedEffect(dialog){
                analytics?.track("X2RaceLinkScreen", analyticsScreenName)
            }
            SpeedhiveDialogs.SpeedhiveDialog(
                onDismissRequest = onDismiss,
                cancelText = stringResource(R.string.sp_close),
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(R.string.cannot_register_device),
                content = {
                    DialogContentText(text = dialogText)
                }
            )
        }
        is ProductDetailsDialog.NoInternetConnection -> {
            // The close text is passed as confirmText with no onConfirm, and no analytics event is
            // sent. NoInternetConnection is used as an object, with no arguments.
            SpeedhiveDialogs.SpeedhiveDialog(
                onDismissRequest = onDismiss,
                confirmText = stringResource(R.string.sp_close),
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(R.string.cannot_proceed),
                content = {
                    DialogContentText(text = stringResource(R.string.internet_connection))
                }
            )
        }
        is ProductDetailsDialog.X2RSettingsResetToDefaultsConfirmation -> {
            // When the user confirms the reset, the dialog's onConfirm runs. Cancelling goes
            // through onDismiss.
            LaunchedEffect(dialog) {
                analytics?.track("X2RaceLinkScreen", "RLClub Reset to defaults")
            }
            SpeedhiveDialogs.SpeedhiveDialog(
                onDismissRequest = onDismiss,
                onConfirm = dialog.onConfirm,
                cancelText = stringResource(R.string.cancel),
                confirmText = stringResource(R.string.x2racelink_reset),
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(R.string.x2racelink_reset_to_defaults),
                content = { }
            )
        }
        is ProductDetailsDialog.X2RNfcNotSupported -> {
            // Tapping outside and pressing back are both turned off, so the dialog closes only
            // through its buttons. Confirm opens help via onHelpClick.
            SpeedhiveDialogs.SpeedhiveDialog(
                onDismissRequest = onDismiss,
                onConfirm = dialog.onHelpClick,
                cancelText = stringResource(R.string.cancel),
                confirmText = stringResource(R.string.help),
                icon = SpeedhiveDialogIcon.Warning,
                title = stringResource(R.string.x2racelink_nfc_not_found),
                properties = DialogProperties(
                    dismissOnClickOutside = false,
                    dismissOnBackPress = false,
                ),
                content = { }
            )
        }
        else -> {
            // This branch covers None and any other subtype without a branch above, so nothing is
            // drawn.
            doNothingHere()
        }
    }
}

/**
 * Resets both fields. show becomes false and dialog becomes None, so an old dialog cannot come
 * back if show is later set to true alone. update reruns the copy if another writer changes the
 * value meanwhile, and copy keeps any other fields of DialogUiState.
 */
fun MutableStateFlow<DialogUiState>.dismissCurrentDialog() =
    this.update { oldValue -> oldValue.copy(show = false, dialog = ProductDetailsDialog.None) }

/**
 * Replaces whatever dialog is current. The state holds one dialog at a time, so showing a second
 * dialog drops the first without calling anything on it.
 */
fun MutableStateFlow<DialogUiState>.show(dialog: ProductDetailsDialog) =
    this.update { oldValue -> oldValue.copy(show = true, dialog = dialog) }

/**
 * Dismisses the current dialog if it is of the expected type.
 */
inline fun <reified T : ProductDetailsDialog> MutableStateFlow<DialogUiState>.dismissDialogByType(): Boolean {
    // Check if the current dialog is of type T
    if (this.value.dialog is T) {
        // reified lets the is T check run against the real subtype. Example: when Rename is
        // current, dismissDialogByType<ProductDetailsDialog.Rename>() clears the state and returns
        // true.
        this.dismissCurrentDialog() // This updates the MutableStateFlow
        return true
    }
    // When the current dialog is not a T, the state is left untouched and false is returned. For
    // example, asking for FwUpdate while Rename is showing keeps Rename visible.
    return false
}

/**
 * Centered body text for dialogs, in the content colour that goes with the theme's primary colour.
 * It uses h5 and a normal font style unless the caller overrides them.
 */
@Composable
fun DialogContentText(text: String, style: TextStyle = MaterialTheme.typography.h5, fontStyle:FontStyle = FontStyle.Normal) {
    Text(
        text,
        style = style,
        color = contentColorFor(MaterialTheme.colors.primary),
        textAlign = TextAlign.Center,
        fontStyle = fontStyle
    )
}

/**
 * Each preview calls ShowDialog with show set to true and analytics null. The LaunchedEffect
 * tracking calls are therefore skipped, and onDismiss is an empty lambda.
 */
@Preview(device = Devices.PIXEL_3_XL)
@Composable
fun DialogsPreview() {
    SpeedhiveMaterialTheme {
        // A null currentName here and an empty one in a later preview both start the rename field
        // empty, through the ?: fallback.
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.Rename(device = null, currentName = null, onRenameClick = {})),
            null
        ) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview() {
    SpeedhiveMaterialTheme {
        ShowDialog(DialogUiState(show = true, dialog = ProductDetailsDialog.DisconnectConfirmation(device = null, onConfirm = {})), null) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview1() {
    SpeedhiveMaterialTheme {
        ShowDialog(DialogUiState(show = true, dialog = ProductDetailsDialog.Rename(device = null, currentName = "Transponder", onRenameClick = {})), null) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview2() {
    SpeedhiveMaterialTheme {
        // The UpdateYourSubscription previews cover every device branch of that dialog: TR2,
        // TR2_TIMER, TR2DP and the three RaceLink models.
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.UpdateYourSubscription(device = DornevikDevice.TR2, onAction = {})),
            null
        ) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview3() {
    SpeedhiveMaterialTheme {
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.UpdateYourSubscription(device = DornevikDevice.TR2_TIMER, onAction = {})),
            null
        ) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview4() {
    SpeedhiveMaterialTheme {
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.UpdateYourSubscription(device = DornevikDevice.TR2DP, onAction = {})),
            null
        ) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview5() {
    SpeedhiveMaterialTheme {
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.UpdateYourSubscription(device = DornevikDevice.X2_RACELINK_PRO, onAction = {})),
            null
        ) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview6() {
    SpeedhiveMaterialTheme {
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.UpdateYourSubscription(device = DornevikDevice.X2_RACELINK_GPS, onAction = {})),
            null
        ) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview7() {
    SpeedhiveMaterialTheme {
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.UpdateYourSubscription(device = DornevikDevice.X2_RACELINK_CLUB, onAction = {})),
            null
        ) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview8() {
    SpeedhiveMaterialTheme {
        // The ConnectToYourDevice previews pass only RaceLink devices, the only ones for which
        // that dialog draws anything.
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.ConnectToYourDevice(device = DornevikDevice.X2_RACELINK_PRO, onAction = {})),
            null
        ) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview9() {
    SpeedhiveMaterialTheme {
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.ConnectToYourDevice(device = DornevikDevice.X2_RACELINK_GPS, onAction = {})),
            null
        ) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview11() {
    SpeedhiveMaterialTheme {
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.ConnectToYourDevice(device = DornevikDevice.X2_RACELINK_CLUB, onAction = {})),
            null
        ) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview12() {
    SpeedhiveMaterialTheme {
        // This preview and the next cover both userIsOwner branches, so each message resource is
        // shown filled with the serial number.
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.DeviceIsAlreadyRegistered(serialNumber = "1234567", userIsOwner = true)),
            null
        ) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview13() {
    SpeedhiveMaterialTheme {
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.DeviceIsAlreadyRegistered(serialNumber = "1234567", userIsOwner = false)),
            null
        ) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview14() {
    SpeedhiveMaterialTheme {
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.X2RSettingsResetToDefaultsConfirmation(onConfirm = {})),
            null
        ) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview15() {
    SpeedhiveMaterialTheme {
        // This preview shows the NFC dialog with outside-tap and back-press dismissal turned off.
        ShowDialog(DialogUiState(show = true, dialog = ProductDetailsDialog.X2RNfcNotSupported(onHelpClick = {})), null) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview16() {
    SpeedhiveMaterialTheme {
        ShowDialog(DialogUiState(show = true, dialog = ProductDetailsDialog.X2RSettingsAreOnlyForOwner()), null) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview17() {
    SpeedhiveMaterialTheme {
        ShowDialog(DialogUiState(show = true, dialog = ProductDetailsDialog.NoInternetConnection), null) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview18() {
    SpeedhiveMaterialTheme {
        // DisconnectLowBattery is built with a null argument here. Its branch reads nothing from
        // the dialog value.
        ShowDialog(DialogUiState(show = true, dialog = ProductDetailsDialog.DisconnectLowBattery(null)), null) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview19() {
    SpeedhiveMaterialTheme {
        ShowDialog(DialogUiState(show = true, dialog = ProductDetailsDialog.Rename(device = null, currentName = "", onRenameClick = {})), null) { }
    }
}

@Preview
@Composable
fun DialogsOrderPreview20() {
    SpeedhiveMaterialTheme {
        ShowDialog(
            DialogUiState(show = true, dialog = ProductDetailsDialog.DeviceIsAlreadyRegistered(serialNumber = "", userIsOwner = false)),
            null
        ) { }
    }
}
