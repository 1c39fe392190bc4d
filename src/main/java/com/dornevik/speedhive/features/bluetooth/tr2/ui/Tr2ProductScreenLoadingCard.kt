package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.runtime.Composable

/**
 * Loader variant of the card: placeholder texts, batteryIcon as its icon, spinner shown.
 */
internal val Tr2ProductScreenLoadingCard: @Composable () -> Unit = {
    CardSection(
        icon = ComposableSingletonsTr2ProductScreenKt.batteryIcon,
        headerText = "hint",
        bodyText = "Primary text",
        showLoader = true,
    )
}
