/*
 * Renders a collapsible announcements panel. The header button shows the announcement count, and
 * each announcement's text is listed below it only while the panel is expanded. One remembered
 * boolean drives both the list's visibility and the animated rotation of the chevron. Clicking the
 * header toggles that boolean. A preview composes the panel inside the app theme with a single
 * row.
 */
package com.dornevik.speedhive.activities.screens.classification

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.eventresults.AnnouncementRow
import com.dornevik.speedhive.models.eventresults.Announcements
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.SpBtnLeWithIcons

@Composable
fun AnnouncementsBlock(announcements: Announcements?) {
    val rows = announcements?.rows
    // Nothing is drawn when announcements is null, its rows are null, or the list is empty, so
    // zero announcements leave no header behind.
    if (rows.isNullOrEmpty()) return

    // The panel starts collapsed. The state survives recomposition but is reset if the block
    // leaves the composition.
    val expanded = remember { mutableStateOf(false) }
    // The angle animates to 0 when collapsed and 180 when expanded, so the single ExpandLess icon
    // flips instead of being swapped.
    val rotationAngle by animateFloatAsState(if (!expanded.value) 0f else 180f, label = "rotation")

    Surface(color = MaterialTheme.colors.background) {
        // animateContentSize smooths the height change when the panel toggles. sizeIn caps the
        // whole panel at 260dp, so a long list cannot push content below it off screen.
        Column(
                modifier = Modifier
                        .animateContentSize()
                        .fillMaxWidth()
                        .sizeIn(maxHeight = 260.dp)) {
            Box(contentAlignment = Alignment.TopStart) {
                SpBtnLeWithIcons(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.announcements, rows.size.toString()),
                        leadingIcon = ImageVector.vectorResource(id = R.drawable.megaphone),
                        onClick = { expanded.value = !expanded.value }
                )
                Icon(
                        imageVector = Icons.Default.ExpandLess,
                        contentDescription = "expand/collapse",
                        modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 8.dp)
                                .rotate(rotationAngle),
                        tint = MaterialTheme.colors.primary
                )
            }
            Divider(thickness = Dp.Hairline, color = MaterialTheme.colors.surface)
            if (expanded.value) {
                // Scrolling is needed because the 260dp cap can cut off the expanded list.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    rows.forEach {
                        Text(
                                text = it.text ?: "",
                                modifier = Modifier.padding(12.dp),
                                color = MaterialTheme.colors.onBackground,
                                style = MaterialTheme.typography.body1
                        )
                        // A divider follows every row, including the last.
                        Divider(thickness = Dp.Hairline, color = MaterialTheme.colors.surface)
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AnnouncementsBlockPreview() {
    SpeedhiveMaterialTheme {
        // One row with a null timestamp is enough to exercise the expanded layout.
        AnnouncementsBlock(
                announcements = Announcements(listOf(
                        AnnouncementRow(
                                text = "Alle marshalls naar posten!",
                                timestamp = null
                        )
                ))
        )
    }
}
