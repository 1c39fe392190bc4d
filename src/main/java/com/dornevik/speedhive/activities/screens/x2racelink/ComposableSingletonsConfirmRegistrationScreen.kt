/*
 * Keeps three composable lambdas as properties of one object, so each is built once and then
 * reused. The first draws a confirm-registration step from fixed values. The second adds nothing
 * to a column. The third stacks three HalfSection rows.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dornevik.speedhive.R

object `ComposableSingletons$ConfirmRegistrationScreenKt` {
  /**
   * The annotation fixes the getter's JVM name, so JVM callers must use that exact name; changing
   * it breaks them.
   */
  @get:JvmName("getLambda\$_1905526246\$app_prodRelease")
  internal val `lambda$_1905526246`: @Composable () -> Unit = @Composable {
    // Builds an android.resource URI from the running package name and the drawable id.
    // LocalContext.current can only be read during composition.
    val icon = "android.resource://${LocalContext.current.packageName}/${R.drawable.clock}"
    val confirmRegistrationDto = ConfirmRegistrationDto("12312312", icon, null, "Test Test", "support.very.longemailtest@test.tereet", "")
    // onRegisterClick is an empty lambda, so pressing the button does nothing.
    ConfirmRegistrationStep(
      title = "Register X2 Racelink to Account",
      deviceName = "X2 Racelink",
      buttonTitle = "Register Racelink",
      registrationDto = confirmRegistrationDto,
      showFollowers = true,
      onRegisterClick = {  },
    )
  }

  /**
   * It has a ColumnScope receiver and an empty body, so it fills a column slot without adding
   * children.
   */
  @get:JvmName("getLambda\$_1997514354\$app_prodRelease")
  internal val `lambda$_1997514354`: @Composable ColumnScope.() -> Unit = @Composable { }

  @get:JvmName("getLambda\$_1024410260\$app_prodRelease")
  internal val `lambda$_1024410260`: @Composable () -> Unit = @Composable {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      HalfSection(
        modifier = Modifier,
        title = "",
        subtitle1 = "Transponder #1324134",
        subtitle2 = "subtitle",
        icon = R.drawable.tx_default_large,
      )
      HalfSection(
        modifier = Modifier,
        title = "",
        subtitle1 = "Test 5Testag",
        subtitle2 = "test@test.te",
        icon = R.drawable.avatar_mask,
      )
      HalfSection(
        modifier = Modifier,
        title = "",
        subtitle1 = "Test Testag",
        subtitle2 = "support.longemailtest@test.te",
        icon = R.drawable.avatar_mask,
      )
    }
  }
}
