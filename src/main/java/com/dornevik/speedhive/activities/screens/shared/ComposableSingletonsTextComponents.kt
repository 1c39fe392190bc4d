/*
 * Holds one composable lambda that shows TextSwitcherAnnotated with two plain annotated strings,
 * "one" and "two", that carry no styles.
 */
package com.dornevik.speedhive.activities.screens.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString

@Suppress("TestFunctionName")
object `ComposableSingletons$TextComponentsKt` {
  internal val `lambda$-787050126`: @Composable () -> Unit = {
    TextSwitcherAnnotated(
        firstText = buildAnnotatedString { append("one") },
        secondText = buildAnnotatedString {
          append("two")
        })
  }
}
