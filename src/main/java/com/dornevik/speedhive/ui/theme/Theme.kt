/*
 * Wraps content in MaterialTheme with one fixed dark palette plus the app's typography and shapes.
 */
package com.dornevik.speedhive.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Orange primary and blue secondary carry black content, while background, surface and error carry
 * white.
 */
private val speedhiveDarkColorPalette = darkColors(
    primary = orange,
    primaryVariant = orange_variant,
    secondary = blue,
    secondaryVariant = blue_variant,
    background = app_primary_black,
    surface = app_primary_black_dark,
    error = app_primary_red,
    onPrimary = Color.Black,
    onSecondary = Color.Black,
    onBackground = Color.White,
    onSurface = Color.White,
    onError = Color.White
)

@Composable
fun SpeedhiveMaterialTheme(content: @Composable() () -> Unit) {
    // The dark palette is always used here; the system dark-mode setting is not read.
    val colors = speedhiveDarkColorPalette

    MaterialTheme(
        colors = colors,
        typography = speedhiveTypography,
        shapes = speedhiveShapes,
        content = content
    )
}
