/*
 * Shows a Bluetooth status chip at the top centre of a box. It uses the caller's Bluetooth state
 * unless required permissions are missing, in which case a permission state takes its place. On
 * first composition it asks for the permissions once. After that, tapping the chip runs the action
 * for the shown state: asking to enable Bluetooth, asking for permissions again or opening the
 * app's system settings. A preview renders the chip in six states.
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
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.dornevik.speedhive.activities.screens.tr2.ui.BluetoothChip
import com.dornevik.speedhive.activities.screens.tr2.ui.BluetoothState
import com.dornevik.speedhive.features.selfies.util.PermissionsManager
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.utils.extensions.openAppSystemSettings

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun BoxScope.BluetoothHelper(modifier: Modifier = Modifier, bluetoothState: BluetoothState, list: List<BluetoothState> = listOf(BluetoothState.Connected)) {
    val context = LocalContext.current
    // This is rebuilt from the parameter on each recomposition, so a permission override below
    // lasts only while permissions remain missing.
    var _bluetoothState = bluetoothState

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // The result is not used
    }
    val multiplePermissionState = rememberMultiplePermissionsState(
        permissions = PermissionsManager.getRequiredPermissions().toList()
    )

    if (!multiplePermissionState.allPermissionsGranted) {
        val missingPermission = stringResource(PermissionsManager.getMissingPermissionString())
        // With a rationale flag the user can be asked again in-app. Otherwise the detailed
        // disabled state is shown, and its tap opens the app settings instead of asking again.
        _bluetoothState = if (multiplePermissionState.shouldShowRationale) {
            BluetoothState.MissingPermissions(missingPermission)
        } else {
            BluetoothState.PermissionsDisabledDetailed(missingPermission)
        }
    }

    // Because it is keyed on Unit, the permission dialog launches once each time this composable
    // enters the composition, not on every recomposition.
    LaunchedEffect(Unit) {
        multiplePermissionState.launchMultiplePermissionRequest()
    }

    // The chip is hidden while the state is one of the given states
    AnimatedVisibility(
        visible = !list.contains(_bluetoothState),
        modifier = Modifier.align(Alignment.TopCenter).then(modifier),
        enter = fadeIn() + slideInVertically(),
        exit = fadeOut() + slideOutVertically()
    ) {
        BluetoothChip(
            bluetoothState = _bluetoothState
        ) {
            // This branches on the same overridden state the chip displays. States with no mapped
            // action, such as connected or connecting, make the tap do nothing.
            when (_bluetoothState) {
                BluetoothState.Disabled -> {
                    launcher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                }
                is BluetoothState.MissingPermissions -> {
                    multiplePermissionState.launchMultiplePermissionRequest()
                }
                 BluetoothState.PermissionsDisabledGeneric,
                 is BluetoothState.PermissionsDisabledDetailed -> {
                    context.openAppSystemSettings()
                }
                else -> {}
            }
        }
    }
}




/**
 * Every chip gets an empty click handler because the preview only shows how each state renders.
 */
@Preview
@Composable
fun BlueToothChipPreview() {
       SpeedhiveMaterialTheme {
        Column {
            BluetoothChip(bluetoothState = BluetoothState.Connecting, onClick = {

            })

            BluetoothChip(bluetoothState = BluetoothState.Connected, onClick = {

            })

            BluetoothChip(bluetoothState = BluetoothState.PermissionsDisabledGeneric, onClick = {

            })

            BluetoothChip(bluetoothState = BluetoothState.MissingPermissions(""), onClick = {

            })

            BluetoothChip(bluetoothState = BluetoothState.Disabled, onClick = {

            })

            BluetoothChip(bluetoothState = BluetoothState.WaitingForConnection, onClick = {

            })
        }
    }
}
