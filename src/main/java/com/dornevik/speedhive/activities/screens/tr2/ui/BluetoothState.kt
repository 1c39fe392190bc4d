/*
 * Defines the fixed set of Bluetooth, location and permission states a screen can show, each
 * bundling an icon, a message string resource, an optional action-hint resource and a background
 * colour. The UI reads these values directly and calls getMessage during composition to turn the
 * message resource into text. The two states that carry permissionText override getMessage to pass
 * that text into their message template. The other states are singleton objects, while the two
 * data classes compare equal only when their permissionText matches.
 */
package com.dornevik.speedhive.activities.screens.tr2.ui

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.BluetoothConnected
import androidx.compose.material.icons.filled.BluetoothDisabled
import androidx.compose.material.icons.filled.BluetoothSearching
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.LocationDisabled
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.theme.app_primary_red

/**
 * actionHintRes stays null for states that suggest no tap action; only Disabled, the two
 * permission-disabled states and MissingPermissions set it.
 */
sealed class BluetoothState(
    val icon: ImageVector,
    @StringRes var msgRes: Int,
    @StringRes val actionHintRes: Int? = null,
    val bgColor: Color
) {
    /**
     * Must run inside composition because stringResource reads the current context; this base
     * version passes no format arguments, so any state whose message is a template has to override
     * it.
     */
    @Composable
    open fun getMessage(): String {
        return stringResource(msgRes)
    }

    data object Init : BluetoothState(
        Icons.Filled.Bluetooth,
        R.string.initialising,
        bgColor = Color.Gray
    )

    data object Connecting : BluetoothState(
        Icons.Filled.BluetoothSearching,
        R.string.connecting,
        bgColor = Color.Yellow
    )

    data object Connected : BluetoothState(
        Icons.Filled.BluetoothConnected,
        R.string.connected,
        bgColor = Color.Green
    )

    data object Disabled : BluetoothState(
        Icons.Filled.BluetoothDisabled,
        R.string.bluetooth_is_disabled,
        actionHintRes = R.string.tap_to_enable,
        bgColor = app_primary_red
    )

    data object Searching : BluetoothState(
        Icons.Filled.BluetoothSearching,
        R.string.searching,
        bgColor = Color.Yellow
    )

    /**
     * Scanning goes on until the transponder is placed in its cradle and becomes connectable.
     */
    data object WaitingForConnection : BluetoothState(
        Icons.Filled.BluetoothSearching,
        R.string.place_transponder_in_cradle,
        bgColor = Color.Yellow
    )

    data object LocationDisabled : BluetoothState(
        Icons.Filled.LocationDisabled,
        R.string.error_location_disabled,
        bgColor = app_primary_red
    )

    /**
     * The permissionText is the only constructor property, so it alone decides equality and is
     * substituted into the message template by the override below.
     */
    data class PermissionsDisabledDetailed(var permissionText: String) :
        BluetoothState(
            Icons.Filled.ErrorOutline,
            R.string.error_permissions_disabled_details,
            actionHintRes = R.string.open_settings,
            bgColor = app_primary_red
        ) {
        @Composable
        override fun getMessage(): String {
            return stringResource(msgRes, permissionText)
        }
    }

    /**
     * Same icon, colour and settings hint as the detailed variant, but its message takes no
     * argument, so the base getMessage is enough.
     */
    data object PermissionsDisabledGeneric :
        BluetoothState(
            Icons.Filled.ErrorOutline,
            R.string.error_permissions_disabled,
            actionHintRes = R.string.open_settings,
            bgColor = app_primary_red
        )

    /**
     * Unlike the permission-disabled states, this one is yellow rather than red and hints at
     * tapping to enable rather than opening settings.
     */
    data class MissingPermissions(var permissionText: String) :
        BluetoothState(
            Icons.Filled.ErrorOutline,
            R.string.error_permission_missing_template,
            actionHintRes = R.string.tap_to_enable,
            bgColor = Color.Yellow
        ) {
        @Composable
        override fun getMessage(): String {
            return stringResource(msgRes, permissionText)
        }
    }

    data object Error : BluetoothState(
        Icons.Filled.Error,
        R.string.error_bluetooth_cannot_start,
        bgColor = app_primary_red
    )
}
