package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.runtime.Composable

/**
 * Error variant of the card: no loader, lambda6 icon, sync button as its action.
 */
internal val Tr2ProductScreenLambda8: @Composable () -> Unit = {
    CardSection(
        icon = ComposableSingletonsTr2ProductScreenKt.lambda6,
        headerText = "hint",
        bodyText = "Primary text",
        showLoader = false,
        actions = ComposableSingletonsTr2ProductScreenKt.lambda7
    )
}
