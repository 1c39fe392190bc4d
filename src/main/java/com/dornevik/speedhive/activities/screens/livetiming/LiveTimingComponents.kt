/*
 * Draws one row of the live timing event list from a LiveEventUiModel: a flag icon, the event name
 * above its track name, and a trailing area with an optional premium icon and either a live label
 * or the date. When the model's shimmer is true, each region is covered by a shimmering
 * placeholder. The minimum sizes keep those placeholders visible while their text is empty.
 * Tapping the row hands the model's backing Event to onClick.
 */
package com.dornevik.speedhive.activities.screens.livetiming

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.livetiming.Event
import com.dornevik.speedhive.ui.theme.App_primary_black_dark
import com.dornevik.speedhive.ui.theme.Orange
import com.dornevik.speedhive.ui.theme.Secondary_gray
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme

@Composable
fun LiveEventItem(
    item: ListElement.LiveEventUiModel,
    onClick: (Event) -> Unit = {},
) = Row(
    modifier = Modifier
        .height(71.dp)
        .clickable {
            // A model with no backing Event, such as a placeholder row, ignores taps. With the
            // default onClick, taps do nothing.
            item.backingModel?.let(onClick)
        },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    // The 30dp minimum keeps the box and its shimmer visible when flag is null and no image is
    // drawn inside.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .defaultMinSize(minWidth = 30.dp, minHeight = 30.dp)
            .placeholder(
                item.shimmer,
                highlight = PlaceholderHighlight.shimmer(),
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // A null flag means the event's status had no drawable, so the box stays empty.
        item.flag?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(28.dp)
            )
        }
    }
    // weight(1f) gives this column all the width the flag box and trailing row leave free, so long
    // names are ellipsized rather than pushing the live label or date off screen.
    Column(
        modifier = Modifier
            .weight(1f)
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth makes the shimmer bar span the whole column even when the name is null and
        // shown as an empty string.
        Text(
            text = item.name ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .placeholder(
                    item.shimmer,
                    highlight = PlaceholderHighlight.shimmer(),
                ),
            color = MaterialTheme.colors.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The 90dp minimum gives the shimmer a visible bar when the track name is empty.
        Text(
            text = item.trackName ?: "",
            modifier = Modifier
                .defaultMinSize(minWidth = 90.dp)
                .placeholder(
                    item.shimmer,
                    highlight = PlaceholderHighlight.shimmer(),
                ),
            color = Secondary_gray,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body2
        )
    }
    // The 70x20dp minimum gives the trailing placeholder a fixed footprint while loading, before
    // any label or icon has a size of its own.
    Row(
        modifier = Modifier
            .defaultMinSize(70.dp, 20.dp)
            .placeholder(
                item.shimmer,
                highlight = PlaceholderHighlight.shimmer(),
            ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The icon is also drawn while shimmering, so loading rows reserve the same space as
        // premium rows.
        if (item.isPremium || item.shimmer) {
            Image(
                painter = painterResource(id = R.drawable.icon_marching_ants_default),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .size(28.dp, 20.dp),
                colorFilter = ColorFilter.tint(color = MaterialTheme.colors.primary)
            )
        }

        // Both vals are assigned exactly once in the if/else below, which Kotlin's definite
        // assignment check requires before they are read.
        val text: String?
        val modifier: Modifier

        // Live events show the localized live label on an orange background. All other events show
        // the preformatted date, which may be null and then renders as empty text.
        if (item.isLive) {
            text = stringResource(id = R.string.live_timing_label)
            modifier = Modifier.background(color = Orange)
        } else {
            text = item.date
            modifier = Modifier
        }

        // Padding is chained after the branch's background, so the orange fill also covers the 8dp
        // side padding. The dark text colour is paired with that orange, and gray is used
        // otherwise.
        Text(
            text = text ?: "",
            modifier = modifier.padding(horizontal = 8.dp),
            color = if (item.isLive) App_primary_black_dark else Secondary_gray,
            style = MaterialTheme.typography.body2
        )
    }
}


@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    name = "Dark Mode"
)
@Composable
fun LiveEventTimePreview() {
    SpeedhiveMaterialTheme {
    }
}
