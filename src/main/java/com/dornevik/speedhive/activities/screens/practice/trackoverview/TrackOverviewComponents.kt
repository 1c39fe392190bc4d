/*
 * Compose pieces for the track overview screen: a header row with the selected track status, sport
 * and country, a two-column table header, and clickable activity rows beneath it. The header and
 * the rows draw an accompanist shimmer placeholder while their data is missing. For the header,
 * that is when it gets no TrackHeader. For a row, it is when its info sets shimmer. TableHeader
 * and ActivityItem give their columns the same 3 to 1 weights, so each title sits above its cells.
 * The preview functions render the header parts inside the app theme.
 */
package com.dornevik.speedhive.activities.screens.practice.trackoverview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.practice.TrackOption
import com.dornevik.speedhive.activities.screens.practice.TrackStatus
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.secondary_gray

@Composable
fun TrackOverviewHeader(header: TrackHeader? = null) {
    // A null header is the loading state. The placeholder shows only then, and each child falls
    // back to a default (all tracks, the all_mini icon, empty text), so the row still lays out
    // under the shimmer.
    Row(modifier = Modifier
        .background(MaterialTheme.colors.background)
        .fillMaxWidth()
        .placeholder(
            visible = header == null,
            highlight = PlaceholderHighlight.shimmer()
        )
        .padding(horizontal = 8.dp)
        .height(50.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // All three children have weight 1f, so status, sport and country each take a third of the
        // width.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.Top) {
            TrackOption(
                header?.status ?: TrackStatus.ALL_TRACKS,
                false,
            )
        }
        Row(modifier = Modifier.weight(1f),verticalAlignment = Alignment.CenterVertically) {
            // The content description is null because the sport label text follows the icon.
            Image(
                painter = painterResource(header?.sport?.iconMini ?: R.drawable.all_mini),
                contentDescription = null,
                colorFilter = ColorFilter.tint(secondary_gray)
            )
            Text(text = header?.sport?.label ?: "",color = secondary_gray, style = MaterialTheme.typography.button)
        }
        Text(
            modifier = Modifier.weight(1f),
            text = header?.country?.name?:"", color = secondary_gray, style = MaterialTheme.typography.button)
    }
}

@Composable
fun ActivityItem(modifier: Modifier = Modifier, info: TrackOverviewElement.ActivityShortInfo = TrackOverviewElement.ActivityShortInfo(null), onClick: (TrackOverviewElement.ActivityShortInfo) -> Unit = {}) {
    // Modifier order matters here. Clickable comes before padding, so the full 50dp row, padding
    // included, is the touch target. Placeholder comes after padding, so the shimmer covers only
    // the padded content area.
    Row(
        modifier = modifier
            .height(50.dp)
            .clickable(
                onClick = {
                    onClick(info)
                }
            )
            .padding(8.dp)
            .placeholder(
                visible = info.shimmer,
                highlight = PlaceholderHighlight.shimmer()
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 3f and 1f weights match TableHeader. With 400dp of content width, the label gets
        // 300dp and the start time 100dp.
        CellText(modifier = Modifier.weight(3f), s = info.chipLabel)
        CellText(modifier = Modifier.weight(1f), s = info.startTime)
    }
}

@Composable
fun TableHeader(modifier: Modifier = Modifier) {
    Row(
        modifier
            .background(MaterialTheme.colors.background)
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // These weights must stay in step with those in ActivityItem, or the titles drift away
        // from their columns.
        HeaderText(
            modifier = Modifier.weight(3f),
            s = stringResource(R.string.transponder)
        )
        HeaderText(
            modifier = Modifier.weight(1f),
            s = stringResource(R.string.time)
        )
    }
}

@Composable
private fun HeaderText(modifier: Modifier, s: String) {
    // Copying h4 changes only the letter spacing and keeps the rest of the theme style.
    Text(
        modifier = modifier,
        text = s,
        color = secondary_gray,
        style = MaterialTheme.typography.h4.copy(letterSpacing = 0.2.sp)
    )
}

@Composable
private fun CellText(modifier: Modifier, s: String) {
    // A single line with an ellipsis keeps a long label from growing past the fixed 50dp row
    // height.
    Text(
        modifier = modifier,
        text = s,
        color = MaterialTheme.colors.onBackground,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.subtitle1
    )
}

@Preview(showBackground = true)
@Composable
fun TableHeaderPreview() {

    SpeedhiveMaterialTheme {
        TableHeader()
    }
}

@Preview(showBackground = true)
@Composable
fun TrackOverviewHeaderPreview() {

    SpeedhiveMaterialTheme {
        // No header is passed, so the preview shows the shimmer loading state.
        TrackOverviewHeader()
    }
}
