package com.dornevik.speedhive.features.bluetooth.tr2.product

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import com.dornevik.speedhive.activities.screens.tr2.ui.BluetoothState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceBatteryUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceDetailsUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceLicenseUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DialogUiState
import com.dornevik.speedhive.utils.ResultCode
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the TR2 product details screen. State is exposed as StateFlows, and actions are
 * fire-and-forget calls returning nothing. The snackbar callback is settable, so callers must
 * assign it before messages can be shown.
 *
 * (Tr2ProductDetailsViewModel.java is the decompiled form of this class and stays out of the build.)
 */
abstract class Tr2ProductDetailsViewModel : ViewModel() {
    abstract val activityResultStateFlow: StateFlow<ResultCode?>
    abstract val bluetoothStateFlow: StateFlow<BluetoothState>
    abstract val deviceBatteryUiStateFlow: StateFlow<DeviceBatteryUiState>
    abstract val deviceDetailsUiStateFlow: StateFlow<DeviceDetailsUiState>
    abstract val dialogUiStateFlow: StateFlow<DialogUiState>
    abstract val tr2SubUiStateFlow: StateFlow<DeviceLicenseUiState>
    abstract val showOptionsMenu: Boolean

    /** Shows a string resource as a snackbar message. */
    abstract var showSnackbarMessage: ((Int) -> Unit)?

    /** Reads screen input from the given Parcelable (Parcels-wrapped device, chip or deep link). */
    abstract fun parse(parcelable: Parcelable?)

    abstract fun checkFwVersion()

    /** Builds the intent that starts a subscription renewal and hands it to onIntentCreated. */
    abstract fun createRenewalIntent(context: Context, onIntentCreated: (Intent) -> Unit)

    abstract fun disconnectTransponder()
    abstract fun dismissCurrentDialog()
    abstract fun pollNewLicense()
    abstract fun renameTransponder()
    abstract fun tryToSyncLicense()
}
