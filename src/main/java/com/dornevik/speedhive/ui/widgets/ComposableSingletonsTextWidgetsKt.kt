/*
 * Renders the text widgets with fixed sample strings as two composable lambdas. One stacks the
 * widget variants in a Column; the other centers a multi-line block in a sized Column. They share
 * no state and need no call order.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Sample of each text widget, stacked in a column.
internal val textWidgetsSample: @Composable () -> Unit = {
    Column {
        SpTitlePrimary("Some Title")
        SpTextSecondary(text = "Secondary Text")
        SpListSectionHeader(text = "Section Header")
        // The same text is drawn with the h2 and then the h3 style, so both sizes show one above
        // the other.
        TextWithBg(text = "Some text", textStyle = MaterialTheme.typography.h2)
        TextWithBg(text = "Some text", textStyle = MaterialTheme.typography.h3)
        SpAccentedTextSecondary(text = "Some text")
        // The AutoMirrored icon flips in right-to-left layouts.
        TextWithTrailingIcon("Text", Icons.AutoMirrored.Default.ArrowRight)
    }
}

// Centered multi-line block inside a fixed 400x800 dp column.
internal val centeredMultiTextBlockSample: @Composable () -> Unit = {
    Column(Modifier.size(400.dp, 800.dp)) {
        // The spread operator passes the three strings as separate vararg entries. The first
        // string's embedded newline forces a second line. The align modifier is available because
        // this call sits inside the Column's scope.
        CenteredMultiTextBlock(
            *arrayOf(
                "Long long title \n new line",
                "sport",
                "track status"
            ),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}
