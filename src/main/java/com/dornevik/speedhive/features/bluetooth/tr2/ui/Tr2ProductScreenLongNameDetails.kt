/*
 * Composes Tr2DetailsBlock with fixed sample details, battery and subscription states and zero
 * padding; the name string is far longer than the nameOverride, and dual band is both enabled and
 * shown.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * The subscription state is marked not visible, and the battery state has no remote value while
 * charging is set.
 */
internal val Tr2ProductScreenLongNameDetails: @Composable () -> Unit = {
    Tr2DetailsBlock(
        paddingValues = PaddingValues(0.dp),
        details = Tr2DetailsUiState(
            serialNumber = "",
            number = 112413543,
            name = "name and number with long long title which can't be handled",
            nameOverride = "title",
            dualBand = true,
            ownerUserName = "owner name",
            dualBandVisible = true
        ),
        battery = Tr2BatteryUiState(remote = null, charging = true, visible = true),
        subscription = Tr2SubscriptionUiState(
            visible = false,
            status = "12.12.12",
            expired = false,
            canScan = false
        )
    )
}
