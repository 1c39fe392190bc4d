/*
 * Holds ready-made composable lambdas as single shared fields, so callers reuse one instance
 * instead of building a new lambda on each composition. Small slot contents (a GPS icon, an error
 * image, a badge label, a battery widget and a sync button) are combined by the section fields
 * into CardSection calls. One field renders DeviceDetailsBlock with fixed sample states for
 * previewing.
 */
package com.dornevik.speedhive.activities.screens.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GpsFixed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceBatteryUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceDetailsUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceLicenseUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.GpsSignalUiState
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.ui.widgets.Battery
import com.dornevik.speedhive.ui.widgets.BatteryStatus
import com.dornevik.speedhive.ui.widgets.SpBtnLE

internal object ComposableSingletonsUiComponents {

    /**
     * Empty ColumnScope body for places where a column slot must be supplied but nothing should be
     * drawn.
     */
    @JvmField
    val emptyColumnContent: @Composable ColumnScope.() -> Unit =
        { }

    /**
     * The fixed sample values include a deliberately long string, which shows how the block lays
     * out overflowing text, and a null first value for the battery state.
     */
    @JvmField
    val deviceDetailsPreview: @Composable () -> Unit =
        { DeviceDetailsBlock(PaddingValues(0.dp), DeviceDetailsUiState("", 112413543, "name and number with long long title which can't be handled", "title", true, "owner name", true), DeviceBatteryUiState(null, true, DornevikDevice.X2_RACELINK_CLUB), DeviceLicenseUiState(false, "12.12.12", false, false), GpsSignalUiState(4)) }

    @JvmField
    val cardGpsIcon: @Composable RowScope.() -> Unit =
        @Composable
        { Icon(modifier = Modifier.size(40.dp), imageVector = Icons.Filled.GpsFixed, contentDescription = "gps") }

    @JvmField
    val cardErrorImage: @Composable RowScope.() -> Unit =
        @Composable
        { Image(modifier = Modifier.size(40.dp), painter = painterResource(id = R.drawable.ic_error_orange_outline), contentDescription = null) }

    @JvmField
    val badgeText: @Composable RowScope.() -> Unit =
        @Composable
        { Text(text = "1") }

    @JvmField
    val cardBattery: @Composable RowScope.() -> Unit =
        @Composable
        { Battery(status = BatteryStatus(40, false, false)) }

    /**
     * Puts the battery slot beside placeholder hint and primary text, passing true where
     * cardSyncSection passes false.
     */
    @JvmField
    val cardBatterySection: @Composable () -> Unit =
        @Composable
        { CardSection(cardBattery, "hint", "Primary text", true) }

    @JvmField
    val syncButton: @Composable () -> Unit =
        @Composable
        { SpBtnLE(text = stringResource(id = R.string.please_sync_subscription)) }

    /**
     * Reuses the shared error image as the leading slot and the sync button as the trailing
     * content.
     */
    @JvmField
    val cardSyncSection: @Composable () -> Unit =
        @Composable
        { CardSection(cardErrorImage, "hint", "Primary text", false, trailing = syncButton) }
}
