/*
 * Describes each Bluetooth connection or permission condition as a UI state that bundles an icon,
 * a message string resource, an optional hint resource and a background colour. Composables read
 * these fields directly, and getMessage resolves the message text, so it must run inside
 * composition because it calls stringResource. Most states are singletons, while the two
 * permission states are data classes whose permission text is filled into their message templates.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BluetoothConnected
import androidx.compose.material.icons.filled.BluetoothDisabled
import androidx.compose.material.icons.filled.Bluetooth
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

sealed class BluetoothState(
    val icon: ImageVector,
    var msgRes: Int,
    val actionHintRes: Int? = null,
    val bgColor: Color,
) {
    /**
     * The default resolves msgRes with no format arguments, and states whose template needs a
     * value override it.
     */
    @Composable
    open fun getMessage(): String = stringResource(msgRes)

    /**
     * Permissions that can still be requested get a yellow background and a tap hint, while the
     * disabled variants below use red and point to settings.
     */
    data class MissingPermissions(var permissionText: String) : BluetoothState(Icons.Filled.ErrorOutline, R.string.error_permission_missing_template, R.string.tap_to_enable, Color.Yellow) {
        @Composable
        override fun getMessage(): String { return stringResource(msgRes, permissionText) }
    }
    data object PermissionsDisabledGeneric : BluetoothState(Icons.Filled.ErrorOutline, R.string.error_permissions_disabled, R.string.open_settings, app_primary_red)
    data class PermissionsDisabledDetailed(var permissionText: String) : BluetoothState(Icons.Filled.ErrorOutline, R.string.error_permissions_disabled_details, R.string.open_settings, app_primary_red) {
        @Composable
        override fun getMessage(): String { return stringResource(msgRes, permissionText) }
    }
    data object LocationDisabled : BluetoothState(Icons.Filled.LocationDisabled, R.string.error_location_disabled, null, app_primary_red)

    /**
     * The progress states from Init to Connected carry no hint resource, so they offer no tap
     * action.
     */
    data object Init : BluetoothState(Icons.Filled.Bluetooth, R.string.initialising, null, Color.Gray)
    data object Searching : BluetoothState(Icons.Filled.BluetoothSearching, R.string.searching, null, Color.Yellow)
    data object Connected : BluetoothState(Icons.Filled.BluetoothConnected, R.string.connected, null, Color.Green)
    data object Connecting : BluetoothState(Icons.Filled.BluetoothSearching, R.string.connecting, null, Color.Yellow)
    data object Disabled : BluetoothState(Icons.Filled.BluetoothDisabled, R.string.bluetooth_is_disabled, R.string.tap_to_enable, app_primary_red)
    data object Error : BluetoothState(Icons.Filled.Error, R.string.error_bluetooth_cannot_start, null, app_primary_red)
}
