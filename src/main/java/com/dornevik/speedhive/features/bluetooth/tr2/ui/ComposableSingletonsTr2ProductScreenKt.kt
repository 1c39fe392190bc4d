/*
 * Collects the product screen's composable lambdas in one object, so other code can reference a
 * single shared instance of each, as the loading card does for its battery icon.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTr2ProductScreenKt {
    @JvmField
    val lambda1: @Composable ()->Unit = Tr2ProductScreenLambda1
    @JvmField
    val lambda2: @Composable ()->Unit = Tr2ProductScreenLambda2
    @JvmField
    val lambda3: @Composable RowScope.() -> Unit = Tr2ProductScreenLambda3
    @JvmField
    val batteryIcon: @Composable RowScope.() -> Unit = Tr2ProductScreenBatteryIcon
    @JvmField
    val loadingCard: @Composable ()->Unit = Tr2ProductScreenLoadingCard
    @JvmField
    val errorIcon: @Composable RowScope.() -> Unit = Tr2ProductScreenErrorIcon
    @JvmField
    val syncButton: @Composable ()->Unit = Tr2ProductScreenSyncButton
    @JvmField
    val errorCard: @Composable ()->Unit = Tr2ProductScreenErrorCard
    @JvmField
    val longNameDetails: @Composable ()->Unit = Tr2ProductScreenLongNameDetails
}
