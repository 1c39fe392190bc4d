/*
 * Holds one composable lambda as an object property, built once. It draws the filled back-arrow
 * icon tinted with the theme's onBackground color.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

object `ComposableSingletons$X2RaceLinkProductScreenKt` {
  @get:JvmName("getLambda\$1100323466\$app_prodRelease")
  internal val `lambda$1100323466`: @Composable () -> Unit = @Composable {
    // contentDescription gives screen readers the label back.
    Icon(
      imageVector = Icons.Filled.ArrowBack,
      contentDescription = "back",
      tint = MaterialTheme.colors.onBackground,
    )
  }
}
