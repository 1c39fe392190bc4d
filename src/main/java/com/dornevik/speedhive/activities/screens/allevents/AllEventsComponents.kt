/*
 * Draws one row of the events list in Compose: a thin colored bar, a column with the event name
 * and a secondary line, and a trailing label. The label shows either a live marker or the date.
 * While the model's shimmer flag is set, every text gets a shimmering placeholder, so the same row
 * can stand in while data loads. Clicking the row passes the model's backing Parcelable to the
 * callback supplied by the caller.
 */
package com.dornevik.speedhive.activities.screens.allevents

import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.app_primary_black_dark
import com.dornevik.speedhive.ui.theme.blue
import com.dornevik.speedhive.ui.theme.secondary_gray

/**
 * The row is fixed at 71dp tall. The click callback defaults to a no-op, so callers without
 * navigation need not supply one.
 */
@Composable
fun EventItem(
    item: ListElement.EventUiModel,
    onEventClick: (Parcelable) -> Unit = {},
) {
    Row(
        Modifier
            .background(MaterialTheme.colors.background)
            .height(71.dp)
            .clickable {
                // If backingModel is null, the row still reacts to clicks but the callback is
                // never invoked.
                item.backingModel?.let(onEventClick)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 4dp bar spanning the row height. A null indicatorColor becomes Color.Unspecified, for
        // which background paints nothing, so the bar is blank.
        Box(
            Modifier
                .fillMaxHeight()
                .width(4.dp)
                .background(
                    item.indicatorColor ?: Color.Unspecified
                )
        )

        // weight(1f) gives this column all the width left after the bar and the label, so long
        // names ellipsize instead of pushing the label out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .placeholder(
                        visible = item.shimmer,
                        highlight = PlaceholderHighlight.shimmer()
                    ),
                text = item.name.orEmpty(),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.subtitle1,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            Spacer(modifier = Modifier.height(4.dp))

            // The secondary line takes 40% of the column width, so its placeholder is shorter than
            // the name's and its text ellipsizes at that width.
            Text(
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .placeholder(
                        visible = item.shimmer,
                        highlight = PlaceholderHighlight.shimmer()
                    ),
                text = item.secondaryText.orEmpty(),
                color = secondary_gray,
                style = MaterialTheme.typography.body2,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // A live event shows the localized live-timing string instead of its date. When the event
        // is not live and date is null, label is null, which orEmpty below turns into "".
        val label = if (item.isLive) stringResource(R.string.live_timing_label) else item.date
        // The blue background is applied before the size and padding modifiers, so on live rows it
        // also covers the 8dp horizontal padding. defaultMinSize keeps the label at least 60 by
        // 20dp, so its placeholder stays visible even when the text is empty.
        Text(
            modifier = Modifier
                .then(
                    if (item.isLive) Modifier.background(blue) else Modifier
                )
                .defaultMinSize(minWidth = 60.dp, minHeight = 20.dp)
                .padding(horizontal = 8.dp)
                .placeholder(
                    visible = item.shimmer,
                    highlight = PlaceholderHighlight.shimmer()
                ),
            text = label.orEmpty(),
            color = if (item.isLive) app_primary_black_dark else secondary_gray,
            style = MaterialTheme.typography.body2
        )
    }
}

@Preview
@Composable
fun EventItemPreview() {
    // The preview renders only the theme with no content, so no EventItem appears in it.
    SpeedhiveMaterialTheme {}
}
