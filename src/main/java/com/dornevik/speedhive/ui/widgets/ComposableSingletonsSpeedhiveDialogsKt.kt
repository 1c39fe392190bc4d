/*
 * Holds preview lambdas for SpeedhiveDialogs: a message body and two sample dialogs that use it.
 * One is a warning dialog with a long title; the other is a list dialog with single-line and
 * multi-line options.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

// Preview content for the Speedhive dialogs.
object ComposableSingletonsSpeedhiveDialogsKt {
  /**
   * Text is centered, colored onPrimary and capped at 20 lines.
   */
  internal val messageContent: @Composable() (ColumnScope.() -> Unit) = {
    Text(text = "message", color = MaterialTheme.colors.onPrimary, textAlign = TextAlign.Center, maxLines = 20, style = MaterialTheme.typography.subtitle2)  }

  internal val longTitleDialogSample: @Composable() (() -> Unit) = {
    SpeedhiveDialogs.SpeedhiveDialog(confirmText = "primary action", cancelText = "secondary action", content = messageContent, icon = SpeedhiveDialogIcon.Warning, title = "reallly loooong title with second")  }

  /**
   * Every option has an empty click lambda, so choosing one does nothing. The embedded "\n" breaks
   * in the last two labels show multi-line option text.
   */
  internal val listDialogSample: @Composable() (() -> Unit) = {
    SpeedhiveDialogs.SpeedhiveListDialog(listOf(ChooseOption("first") {}, ChooseOption("second") {}, ChooseOption("third") {}, ChooseOption("long very boring \ntitle with new line") {}, ChooseOption("title with \nseveral \n lines") {}))  }

}
