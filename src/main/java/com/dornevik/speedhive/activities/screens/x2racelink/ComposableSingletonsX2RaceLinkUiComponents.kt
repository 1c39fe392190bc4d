/*
 * Holds one composable lambda as an object property, built once. It renders a single StepBlock
 * with the location icon and a fixed title and description.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.Composable

object `ComposableSingletons$X2RaceLinkUiComponentsKt` {
  @get:JvmName("getLambda\$828271519\$app_prodRelease")
  internal val `lambda$828271519`: @Composable () -> Unit = @Composable {
    StepBlock(
      icon = Icons.Filled.LocationOn,
      title = "Step 1: Racelink Ready",
      description = "Have your Racelink device nearby so you can easily access it during the registration process.",
    )
  }
}
