/*
 * Holds two composable list-item lambdas for the live timing list. One renders a LiveEventItem
 * from a default LiveEventUiModel. The other renders a centered gray message that ends with an
 * orange events-menu label.
 */
package com.dornevik.speedhive.activities.screens.livetiming

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.theme.orange
import com.dornevik.speedhive.ui.theme.secondary_gray

object `ComposableSingletons$LiveTimingScreenKt` {

    // Empty live event item
    internal val `lambda$1609562763`: @Composable LazyItemScope.() -> Unit = {
        LiveEventItem(item = ListElement.LiveEventUiModel())
    }

    // Message pointing to the events menu
    internal val `lambda$289440160`: @Composable LazyItemScope.() -> Unit = {
        val annotatedString = buildAnnotatedString {
            append(stringResource(id = R.string.live_sessions_message_recent))
            // The space separates the message from the menu label, since both strings are joined
            // into one annotated string.
            append(" ")
            // Only the events-menu label inside this block gets the orange span. The rest of the
            // text takes the Text's secondary_gray color.
            withStyle(
                style = SpanStyle(color = orange),
            ) {
                append(stringResource(id = R.string.menu_events))
            }
        }
        Text(
            text = annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color = secondary_gray,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2,
        )
    }
}
