/*
 * Holds a composable lambda that draws the fixed text "new name" in the theme's primaryVariant
 * color.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("detekt:MaxLineLength")
internal object NewNameLabelLambda {
    /**
     * The text is hard-coded here, not read from a string resource, so it is not translated.
     */
    val lambda: @Composable () -> Unit = {
        Text(
            text = "new name",
            color = MaterialTheme.colors.primaryVariant
        )
    }
}
