/*
 * Shows a Bluetooth status chip at the top center of a Box and turns taps on it into the matching
 * system action. BluetoothHelper takes the caller's state, replaces it with a permission state
 * while any required permission is denied, and hides the chip only when the resulting state is
 * Connected. The preview renders the chip alone.
 */
package com.dornevik.speedhive.features.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.dornevik.speedhive.features.bluetooth.tr2.ui.BluetoothChip
import com.dornevik.speedhive.features.bluetooth.tr2.ui.BluetoothState
import com.dornevik.speedhive.features.selfies.util.PermissionsManager
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.utils.extensions.openAppSystemSettings

/**
 * Renders the chip in the Disabled state inside the app theme, with a click that does nothing.
 */
@Preview(showBackground = true)
@Composable
fun BlueToothChipPreview() {
    SpeedhiveMaterialTheme {
        BluetoothChip(BluetoothState.Disabled, onClick = {})
    }
}

/**
 * Callable only inside a Box, because it aligns itself through BoxScope; a caller-supplied
 * modifier replaces the default top padding.
 */
@Composable
fun BoxScope.BluetoothHelper(
    pState: BluetoothState,
    modifier: Modifier = Modifier.padding(top = 16.dp),
) {
    val context = LocalContext.current
    // A local copy so permission problems can override the caller's state for this composition
    // only; it is recomputed on every recomposition.
    var state = pState
    // The result is ignored, so the chip changes after Bluetooth is enabled only when the caller
    // passes a new pState.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult = {},
    )

    val permissions = PermissionsManager.getRequiredPermissions()

    val multiplePermissionsState =
        rememberMultiplePermissionsState(permissions.toList())

    // Missing permissions take precedence over pState, even Connected. If a rationale should be
    // shown, tapping asks again; otherwise tapping goes to settings.
    if (!multiplePermissionsState.allPermissionsGranted) {
        val missingPermission = stringResource(PermissionsManager.getMissingPermissionString())
        state = if (multiplePermissionsState.shouldShowRationale) {
            BluetoothState.MissingPermissions(missingPermission)
        } else {
            BluetoothState.PermissionsDisabledDetailed(missingPermission)
        }
    }

    // Ask for the required permissions once when first shown
    LaunchedEffect(Unit) {
        multiplePermissionsState.launchMultiplePermissionRequest()
    }

    // Only Connected hides the chip; every other state keeps it shown.
    val isVisible = state != BluetoothState.Connected
    AnimatedVisibility(
        visible = isVisible,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .then(modifier),
        enter = fadeIn() + slideInVertically(),
        exit = fadeOut() + slideOutVertically(),
    ) {
        BluetoothChip(
            state = state,
            onClick = {
                when (state) {
                    // Asks the system to turn Bluetooth on, using the launcher created above.
                    BluetoothState.Disabled -> {
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        launcher.launch(enableBtIntent)
                    }

                    is BluetoothState.MissingPermissions -> {
                        multiplePermissionsState.launchMultiplePermissionRequest()
                    }

                    // Both settings states open this app's system settings page, where denied
                    // permissions can be granted by hand.
                    BluetoothState.PermissionsDisabledGeneric, is BluetoothState.PermissionsDisabledDetailed -> {
                        context.openAppSystemSettings()
                    }

                    else -> {
                    }
                }
            },
        )
    }
}
