/*
 * Holds two composable lambdas as object properties, each built once. One stacks two
 * RegistrationIntermediateResult rows in a tinted, full-width column. The second row passes failed
 * = true, so both outcomes appear. The other lambda shows a RegistrationProgressPopup with a
 * single step.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.theme.Secondary_gray

object `ComposableSingletons$RegistrationInProgressKt` {
  @get:JvmName("getLambda\$_1833155735\$app_prodRelease")
  internal val `lambda$_1833155735`: @Composable () -> Unit = @Composable {
    // fillMaxWidth stretches the column across its parent, and the background is Secondary_gray at
    // 20% alpha.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(color = Secondary_gray.copy(alpha = .2f)),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      RegistrationIntermediateResult(
        result = R.string.subscription_is_not_active,
      )
      RegistrationIntermediateResult(
        result = R.string.subscription_is_not_active,
        failed = true,
      )
    }
  }

  @get:JvmName("getLambda\$_1128746751\$app_prodRelease")
  internal val `lambda$_1128746751`: @Composable () -> Unit = @Composable {
    Box(
      contentAlignment = Alignment.TopStart
    ) {
      // StepDto pairs a string resource with a boolean. listOf gives the popup exactly one step.
      val dto1 = StepDto(R.string.registration_failed, true)
      // showModal = true shows the popup at once, and the empty callbacks make dismiss and retry
      // do nothing.
      RegistrationProgressPopup(
        dtos = listOf(dto1),
        showModal = true,
        onDismiss = {},
        onRetryClick = {},
      )
    }
  }
}
