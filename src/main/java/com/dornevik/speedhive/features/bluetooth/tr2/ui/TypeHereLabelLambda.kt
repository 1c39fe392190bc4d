/*
 * Holds a composable lambda that draws the fixed text "type here" in the theme's primaryVariant
 * color.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Suppress("detekt:MaxLineLength")
internal object TypeHereLabelLambda {
    /**
     * The color is read from MaterialTheme.colors, so it follows whichever MaterialTheme encloses
     * the caller.
     */
    val lambda: @Composable () -> Unit = {
        Text(
            text = "type here",
            color = MaterialTheme.colors.primaryVariant
        )
    }
}
