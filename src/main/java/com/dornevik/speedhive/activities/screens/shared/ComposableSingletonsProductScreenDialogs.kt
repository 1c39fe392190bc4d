/*
 * Keeps the product screen's dialog content and sample dialogs as composable lambdas stored in
 * fields of a single object, so each lambda is created once and then reused. There are two kinds.
 * Lambdas with a ColumnScope receiver supply a dialog body: a message from a string resource,
 * sometimes followed by a spacer and an inflated Android layout. Lambdas with no parameters build
 * a ProductDetailsDialog from fixed sample values and pass it to InternalDialogComponent; most
 * callback parameters are given empty lambdas. The verification-failed sample instead goes through
 * a remembered DialogUiState and ShowDialog.
 */
package com.dornevik.speedhive.activities.screens.shared

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.tr2.ui.DialogUiState
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Composable lambdas used by the product screen dialogs and their previews.
 */
internal object ComposableSingletonsProductScreenDialogs {
    // Disconnect confirmation dialog
    val disconnectConfirmMessage: @Composable ColumnScope.() -> Unit = { DialogContentText(text = stringResource(id = R.string.disconnect_confirm_message)) }

    // Transponder renaming dialog
    val newName = @Composable { Text(text = stringResource(id = R.string.new_name), color = MaterialTheme.colors.primaryVariant) }
    /**
     * Both rename labels take their color from MaterialTheme.colors.primaryVariant, which is read
     * during composition, so they follow the theme in effect where they are placed.
     */
    val typeHere = @Composable { Text(text = stringResource(id = R.string.type_here), color = MaterialTheme.colors.primaryVariant) }

    // Transponder low battery dialogs
    val batteryLowMessage: @Composable ColumnScope.() -> Unit = { DialogContentText(text = stringResource(id = R.string.transponder_disconnected_because_battery_is_low_message)) }

    // License mismatch dialogs
    val licenseMismatchTr2dp: @Composable ColumnScope.() -> Unit = {
        DialogContentText(
            text = stringResource(id = R.string.the_license_on_your_transponder_does_not_match_with_our_latest_data),
        )
        Spacer(modifier = Modifier.height(16.dp))
        AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(R.layout.layout_tr2dp_steps_connect, null, false)
            },
        )
    }
    /**
     * Identical to the TR2DP variant except for the inflated layout. The factory runs when the
     * AndroidView enters composition. Inflating with a null root and attachToRoot false returns an
     * unattached view for AndroidView to host; with a null root, the XML root's layout params are
     * not applied.
     */
    val licenseMismatchTr2: @Composable ColumnScope.() -> Unit = {
        DialogContentText(
            text = stringResource(id = R.string.the_license_on_your_transponder_does_not_match_with_our_latest_data),
        )
        Spacer(modifier = Modifier.height(16.dp))
        AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(R.layout.layout_tr2_steps_connect, null, false)
            },
        )
    }

    // Firmware update: Verification failed dialog
    val dialogWithVerificationFailed: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // remember keeps the same DialogUiState across recompositions, and show is true from
            // the start, so the dialog is visible on the first frame without any trigger.
            var state by remember {
                // mutableStateOf makes reads of state observable, so composition tracks it.
                mutableStateOf(
                    DialogUiState(
                        show = true,
                        dialog = ProductDetailsDialog.FwUpdate.UpdateVerificationFailed(DornevikDevice.TR2),
                    ),
                )
            }

            // Passes the remembered state, a null second argument and an empty trailing lambda to
            // ShowDialog.
            ShowDialog(state, null) {}
        }
    }

    // X2-RaceLink subscription sync hint dialog
    val subscriptionSyncHint: @Composable ColumnScope.() -> Unit = { DialogContentText(text = stringResource(id = R.string.x2racelink_subscription_sync_hint)) }
    /**
     * Each X2-RaceLink message lambda resolves exactly one string resource during composition and
     * renders it through DialogContentText.
     */
    val mustBeConnected: @Composable ColumnScope.() -> Unit = { DialogContentText(text = stringResource(id = R.string.x2racelink_must_be_connected)) }
    val settingsNotOwner: @Composable ColumnScope.() -> Unit = { DialogContentText(text = stringResource(id = R.string.x2racelink_settings_not_owner)) }
    /**
     * The no-internet body uses the general no_internet string, not an x2racelink-prefixed one.
     */
    val noInternet: @Composable ColumnScope.() -> Unit = { DialogContentText(text = stringResource(id = R.string.no_internet)) }

    // X2-RaceLink reset to default dialog
    val resetToDefaultsMessage: @Composable ColumnScope.() -> Unit = { DialogContentText(text = stringResource(R.string.x2racelink_reset_to_defaults_msg)) }

    // X2-RaceLink NFC not supported
    val nfcNotFoundMessage: @Composable ColumnScope.() -> Unit = { DialogContentText(text = stringResource(R.string.x2racelink_nfc_not_found_message)) }

    // Order dialogs
    val paymentSuccessful: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.Order.PaymentSuccessful) }
    /**
     * Order samples pass object instances; only InProgress takes an argument, which is given a
     * no-op lambda.
     */
    val paymentRejected: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.Order.PaymentRejected) }
    val inProgress: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.Order.InProgress {}) }

    // Disconnect and rename dialogs
    val disconnectConfirmation: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.DisconnectConfirmation(DornevikDevice.TR2) {}) }
    /**
     * The sample rename is built for TR2 with the string "Test" and an empty callback.
     */
    val renameDialog: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.Rename(DornevikDevice.TR2, "Test") {}) }
    /**
     * DisconnectLowBattery takes only a device, here X2_RACELINK_GPS.
     */
    val disconnectLowBattery: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.DisconnectLowBattery(DornevikDevice.X2_RACELINK_GPS)) }

    // Firmware update dialogs
    val updateAvailable: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.FwUpdate.UpdateAvailable(DornevikDevice.X2_RACELINK_GPS, "2") {}) }
    /**
     * The MutableStateFlow is remembered so that recomposition reuses one flow holding 50.
     * Creating it inline would make a new flow on every recomposition, and Updating would see a
     * different instance each time.
     */
    val updatingFirmware: @Composable () -> Unit = {
        val progress = remember { MutableStateFlow(50) }
        InternalDialogComponent(dialog = ProductDetailsDialog.FwUpdate.Updating(DornevikDevice.X2_RACELINK_CLUB, "2", progress) {})
    }
    /**
     * Completed and up-to-date samples take a device and a version string ("2" here, "1" below)
     * but no callback.
     */
    val updateCompleted: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.FwUpdate.UpdateCompleted(DornevikDevice.X2_RACELINK_GPS, "2")) }
    val updateFailedBluetoothDisconnected: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.FwUpdate.UpdateFailedBluetoothDisconnected(DornevikDevice.X2_RACELINK_CLUB)) }
    val updateFailedVersionIncompatible: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.FwUpdate.UpdateFailedVersionIncompatible(DornevikDevice.TR2)) }
    /**
     * Download-failed and canceled dialogs take a callback, given as an empty lambda; the other
     * failure cases take only the device.
     */
    val updateFailedDownload: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.FwUpdate.UpdateFailedFirmwareDownloadFailed(DornevikDevice.TR2) {}) }
    val updateCanceled: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.FwUpdate.UpdateCanceled(DornevikDevice.TR2) {}) }
    val youAreUpToDate: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.FwUpdate.YouAreUpToDate(DornevikDevice.TR2, "1")) }
    /**
     * This builds the same UpdateVerificationFailed dialog as dialogWithVerificationFailed, but
     * passes it straight to InternalDialogComponent without a DialogUiState or ShowDialog.
     */
    val updateVerificationFailed: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.FwUpdate.UpdateVerificationFailed(DornevikDevice.TR2)) }
    /**
     * The connect hint is built for X2_RACELINK_GPS even though it sits in the firmware group next
     * to TR2 samples.
     */
    val connectTransponderHint: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.FwUpdate.ConnectYourTransponderHint(DornevikDevice.X2_RACELINK_GPS)) }

    // X2-RaceLink subscription dialog
    val updateYourSubscription: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.UpdateYourSubscription(DornevikDevice.X2_RACELINK_GPS)) }

    // X2-RaceLink settings dialogs
    val x2rSettingsOwnerOnly: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.X2RSettingsAreOnlyForOwner()) }
    /**
     * The reset confirmation takes a trailing callback, which is empty here; the owner-only dialog
     * above is constructed with no arguments.
     */
    val x2rResetConfirmation: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.X2RSettingsResetToDefaultsConfirmation {}) }
    /**
     * The NFC sample also passes a no-op trailing lambda.
     */
    val x2rNfcNotSupported: @Composable () -> Unit = { InternalDialogComponent(dialog = ProductDetailsDialog.X2RNfcNotSupported {}) }
}
