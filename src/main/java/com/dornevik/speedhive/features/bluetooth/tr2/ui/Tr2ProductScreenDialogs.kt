/*
 * Renders the TR2 product screen's modal dialogs from a DialogUiState. ShowDialog switches on the
 * Tr2Dialog held in that state and builds a SpeedhiveDialog for each handled case. User actions go
 * back through callbacks stored on the dialog object, and closing goes through onDismiss. The
 * firmware-update and order cases hand off to FirmwareUpdateDialog and OrderDialog, and several
 * cases record an analytics screen through an effect keyed on the dialog. DialogContentText
 * supplies the centered body text that the inline dialogs share.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import android.view.LayoutInflater
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.dornevik.speedhive.R
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.services.bluetooth.tr2.TR2DataHelper
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogIcon
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs
import org.koin.compose.koinInject
import timber.log.Timber

/**
 * String constants whose values read as analytics screen labels. The FwUpdate and Order cases
 * below take their screen name from the dialog object, not from these constants.
 */
const val NonSpecific = "Non Specific"
const val UpdateFwPopover = "Update Firmware Popover"
const val UpdateFwPopover_Completed = "Update Firmware Message Popover Success"
const val UpdateFwPopover_Fail = "Update Firmware Message Popover Fail"
const val UpdateFwPopover_InProgress = "Update Firmware Updating Popover"
const val UpdateFwPopover_UpToDate = "Update Firmware Message Popover Uptodate"
const val UpdateFwPopover_UpdateCanceled = "Update Firmware Message Popover Cancel"

/**
 * Analytics is nullable, so every tracking call here is skipped when no instance is supplied. Both
 * dependencies default to Koin lookups, and helper is only forwarded to FirmwareUpdateDialog.
 */
@Composable
fun ShowDialog(
    dialogUiState: DialogUiState,
    analytics: Analytics? = koinInject(),
    helper: TR2DataHelper = koinInject(),
    onDismiss: () -> Unit
) {
    // Runs on every composition and before the show check, so hidden states are logged as well.
    Timber.d("showDialog ${dialogUiState.dialog}")


    // Returning early composes nothing. Any state remembered inside the branches below, such as
    // the rename text, is dropped and starts fresh the next time show is true.
    if (!dialogUiState.show) {
        return
    }


    // Crossfade is keyed on the whole DialogUiState, so any change to it animates between the old
    // and new content. The branches read animatedState rather than dialogUiState, so the outgoing
    // dialog keeps drawing its own case while it fades.
    Crossfade(targetState = dialogUiState) { animatedState ->
        when (val dialog = animatedState.dialog) {
            is Tr2Dialog.Rename -> {

                // The remember call has no key, so currentName seeds the field only when this
                // branch first composes, and a later change to currentName does not reset what the
                // user typed. A null currentName gives an empty field.
                var name by remember { mutableStateOf(TextFieldValue(dialog.currentName ?: "")) }

                // Confirm passes the text exactly as typed, with no trimming or empty-name check
                // in this code.
                SpeedhiveDialogs.SpeedhiveDialog(
                    modifier = Modifier.testTag("dialogRename"),
                    onDismiss = onDismiss,
                    title = stringResource(R.string.menu_change_transponder_name),
                    onConfirm = { dialog.onRenameClick.invoke(name.text) },
                    confirmText = stringResource(R.string.save),
                    dismissText = stringResource(R.string.cancel),
                    content = {
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Spacer(modifier = Modifier.height(8.dp))

                            TextField(
                                value = name,
                                onValueChange = { name = it },
                                modifier = Modifier
                                    .testTag("textFieldRename")
                                    .padding(8.dp)
                                    .fillMaxWidth(),
                                label = { Text("Name") },
                                placeholder = { Text("Name") },
                                singleLine = true,
                                colors = TextFieldDefaults.textFieldColors(
                                    cursorColor = contentColorFor(MaterialTheme.colors.primary),
                                    focusedIndicatorColor = MaterialTheme.colors.primaryVariant
                                )
                            )
                        }
                    }
                )
            }

            is Tr2Dialog.FwUpdate -> {
                // Keying the effect on the dialog value means tracking runs when this dialog
                // enters composition or is replaced by a different value, not on every
                // recomposition.
                LaunchedEffect(animatedState.dialog) {
                    analytics?.track("Tr2ProductScreen", dialog.analyticsScreen)
                }
                FirmwareUpdateDialog(dialog = dialog, dataHelper = helper, onDismiss = onDismiss)
            }

            is Tr2Dialog.DisconnectConfirmation -> {
                SpeedhiveDialogs.SpeedhiveDialog(
                    modifier = Modifier.testTag("dialogDisconnect"),
                    onDismiss = onDismiss,
                    icon = SpeedhiveDialogIcon.Warning,
                    title = stringResource(R.string.menu_disconnect_transponder),
                    onConfirm = dialog.onConfirm,
                    confirmText = stringResource(R.string.disconnect_confirm_ok),
                    dismissText = stringResource(R.string.cancel),
                    content = { DialogContentText(text = stringResource(R.string.disconnect_transponder_dialog_text)) }
                )
            }

            is Tr2Dialog.UpdateYourSubscription -> {

                // Same keying as the firmware case. TR2 and TR2_TIMER share one screen label, and
                // only TR2DP gets a separate one.
                LaunchedEffect(animatedState.dialog) {
                    // Used as a value, this when must cover every DornevikDevice. Adding a device
                    // fails to compile until it gets a screen name here.
                    val screen = when (dialog.device) {
                        DornevikDevice.TR2, DornevikDevice.TR2_TIMER -> "Sync Subscription TR2 Popover"
                        DornevikDevice.TR2DP -> "Sync Subscription TR2DP Popover"
                    }
                    analytics?.track("Tr2ProductScreen", screen)
                }

                // No onConfirm is given, so this dialog only offers the close action. The steps
                // layout is TR2DP-specific only for that device, and every other device uses the
                // TR2 layout. AndroidView runs its factory once when first created, so a change to
                // layoutId after that does not inflate a new view. Inflating with a null parent
                // leaves the layout params to AndroidView.
                SpeedhiveDialogs.SpeedhiveDialog(
                    modifier = Modifier.testTag("dialogUpdateYourSubscription"),
                    onDismiss = onDismiss,
                    title = stringResource(R.string.update_your_subscription),
                    dismissText = stringResource(R.string.sp_close),
                    content = {
                        DialogContentText(text = stringResource(R.string.the_license_on_your_transponder_does_not_match_with_our_latest_data))
                        Spacer(modifier = Modifier.height(16.dp))
                        val layoutId = if (dialog.device == DornevikDevice.TR2DP) R.layout.layout_tr2dp_steps_connect else R.layout.layout_tr2_steps_connect
                        AndroidView(
                            factory = { context ->
                                val inflater = LayoutInflater.from(context)
                                val view = inflater.inflate(layoutId, null, false)
                                view
                            }
                        )
                    }
                )
            }

            is Tr2Dialog.DisconnectLowBattery -> {
                // Unlike the other inline dialogs, this case sets no test tag and records no
                // analytics screen.
                SpeedhiveDialogs.SpeedhiveDialog(
                    onDismiss = onDismiss,
                    icon = SpeedhiveDialogIcon.Warning,
                    title = stringResource(R.string.transponder_disconnected_because_battery_is_low_title),
                    dismissText = stringResource(R.string.sp_close),
                    content = {
                        DialogContentText(text = stringResource(R.string.replace_the_battery_or_charge_the_transponder_and_try_to_pair_it_again))
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                )
            }

            is Tr2Dialog.Order -> {

                // Records the dialog's own analytics screen once per dialog value before handing
                // rendering to OrderDialog.
                LaunchedEffect(animatedState.dialog) {
                    analytics?.track("Tr2ProductScreen", dialog.analyticsScreen)
                }

                OrderDialog(dialog = dialog, onDismiss = onDismiss)
            }

            else -> {}
        }
    }
}

/**
 * Body text for dialogs, always centered. Its color comes from contentColorFor(primary), so it
 * follows the theme's on-primary color. The style defaults to h5 and the font style to normal, and
 * callers can override both.
 */
@Composable
fun DialogContentText(
    text: String,
    textStyle: TextStyle = MaterialTheme.typography.h5,
    fontStyle: FontStyle = FontStyle.Normal,
) {
    // contentColorFor looks the primary color up among the theme's colors. It returns the matching
    // onPrimary color, or the current content color if primary is not one of them.
    val contentColor = contentColorFor(MaterialTheme.colors.primary)


    // textAlign centres the text within its line width.
    Text(text = text,
        color = contentColor,
        fontStyle = fontStyle,
        textAlign = TextAlign.Center,
        style = textStyle)
}

@Composable
@Preview
fun DialogsPreview() {
    SpeedhiveMaterialTheme {

    }
}

@Composable
@Preview
fun DialogsOrderPreview() {
    SpeedhiveMaterialTheme {

    }
}
