/*
 * Holds five composable lambdas for the X2 Racelink onboarding screens as object properties, each
 * built once. Three of them lay a CrossButton over a step inside a Box aligned top-start. Those
 * steps are BeforeYouBeginStep, once inactive and once active, and RegistrationSuccessStep. One
 * wraps NfcInstructionsScreen, and a ColumnScope lambda draws the centred NFC explanation text.
 * Every callback in these lambdas is empty.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dornevik.speedhive.R
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice

object `ComposableSingletons$X2RaceLinkOnboardingScreensKt` {
  @get:JvmName("getLambda\$330435129\$app_prodRelease")
  internal val `lambda$330435129`: @Composable () -> Unit = @Composable {
    Box(
      contentAlignment = Alignment.TopStart
    ) {
      BeforeYouBeginStep(
        device = DornevikDevice.X2_RACELINK_CLUB,
        active = false,
        onContinueClicked = {},
        onCheckRequirementsClicked = {},
      )
      // It is declared after the step, so the Box draws it on top of the step at the top-start
      // corner.
      CrossButton(
        onBackButtonClicked = {},
      )
    }
  }

  @get:JvmName("getLambda\$530675160\$app_prodRelease")
  internal val `lambda$530675160`: @Composable () -> Unit = @Composable {
    Box(
      contentAlignment = Alignment.TopStart
    ) {
      // The lambda is kept in a local val and passed as onCheckRequirementsClicked; calling it
      // does nothing.
      val updatedOnClick: (() -> Unit) = {  }
      NfcInstructionsScreen(
        device = DornevikDevice.X2_RACELINK_CLUB,
        onCheckRequirementsClicked = updatedOnClick,
      )
    }
  }

  @get:JvmName("getLambda\$671619764\$app_prodRelease")
  internal val `lambda$671619764`: @Composable () -> Unit = @Composable {
    Box(
      contentAlignment = Alignment.TopStart
    ) {
      // This matches the earlier lambda except for active = true, which shows the other state of
      // the step.
      BeforeYouBeginStep(
        device = DornevikDevice.X2_RACELINK_CLUB,
        active = true,
        onContinueClicked = {},
        onCheckRequirementsClicked = {},
      )
      CrossButton(
        onBackButtonClicked = {},
      )
    }
  }

  @get:JvmName("getLambda\$_516392018\$app_prodRelease")
  internal val `lambda$_516392018`: @Composable () -> Unit = @Composable {
    Box(
      contentAlignment = Alignment.TopStart
    ) {
      // startDate gets a fixed string that is shown as given, not a formatted date.
      RegistrationSuccessStep(
        startDate = "endDate",
        showFollowers = true,
        selectedDevice = DornevikDevice.X2_RACELINK_CLUB,
        onSubscriptionClicked = {},
      )
      CrossButton(
        onBackButtonClicked = {},
      )
    }
  }

  @get:JvmName("getLambda\$_258471437\$app_prodRelease")
  internal val `lambda$_258471437`: @Composable ColumnScope.() -> Unit = @Composable {
    // stringResource reads the NFC explanation for the current locale during composition. It is
    // drawn centred in subtitle2 style with the onPrimary color.
    Text(
      text = stringResource(R.string.enable_nfc_explanation),
      color = MaterialTheme.colors.onPrimary,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.subtitle2,
    )
  }
}
