package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.runtime.Composable

/**
 * Loader variant of the card: placeholder texts, lambda4 battery icon, spinner shown.
 */
internal val Tr2ProductScreenLambda5: @Composable () -> Unit = {
    CardSection(
        icon = ComposableSingletonsTr2ProductScreenKt.lambda4,
        headerText = "hint",
        bodyText = "Primary text",
        showLoader = true,
    )
}
