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
    val lambda4: @Composable RowScope.() -> Unit = Tr2ProductScreenLambda4
    @JvmField
    val lambda5: @Composable ()->Unit = Tr2ProductScreenLambda5
    @JvmField
    val lambda6: @Composable RowScope.() -> Unit = Tr2ProductScreenLambda6
    @JvmField
    val lambda7: @Composable ()->Unit = Tr2ProductScreenLambda7
    @JvmField
    val lambda8: @Composable ()->Unit = Tr2ProductScreenLambda8
    @JvmField
    val lambda9: @Composable ()->Unit = Tr2ProductScreenLambda9
}
