package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.runtime.Composable

/**
 * Error variant of the card: no loader, errorIcon as its icon, sync button as its action.
 */
internal val Tr2ProductScreenErrorCard: @Composable () -> Unit = {
    CardSection(
        icon = ComposableSingletonsTr2ProductScreenKt.errorIcon,
        headerText = "hint",
        bodyText = "Primary text",
        showLoader = false,
        actions = ComposableSingletonsTr2ProductScreenKt.syncButton
    )
}
