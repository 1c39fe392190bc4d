/*
 * Compose pieces for the practice-track screen: a weighted track-status filter cell, a list row
 * for a practice location, and the status icon both of them draw. TrackFilter wraps TrackOption,
 * which draws TrackIcon next to a localized title. PracticeItem draws TrackIcon beside the
 * location name and country, and PracticeShimmerItem reuses it with an empty item. The disabled
 * look passes through LocalContentAlpha: TrackFilter provides it and TrackOption reads it for both
 * icon and text. The previews render each TrackStatus value through these composables.
 */
package com.dornevik.speedhive.activities.screens.practice

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.app_background
import com.dornevik.speedhive.ui.theme.app_primary_black
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.theme.WidgetColors
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs
import com.dornevik.speedhive.utils.extensions.grayOverlay
import java.util.Locale

/**
 * Filter cell for a row of track-status filters. The RowScope receiver allows weight(1f), so
 * sibling filters split the row width equally.
 */
@Composable
fun RowScope.TrackFilter(trackStatus: TrackStatus, disabled: Boolean = false, onClick : () -> Unit = {}) {
    val modifier =
        Modifier
            .weight(1f)
            .height(50.dp)
            .clickable(!disabled, onClick = onClick)
            .let { if (disabled) it.grayOverlay() else it }
    Row(modifier.padding(4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
        // The dimming reaches TrackOption through this local rather than a parameter. TrackOption
        // applies it to the icon alpha and the text color alpha.
        CompositionLocalProvider(LocalContentAlpha provides if (disabled) ContentAlpha.disabled else ContentAlpha.high) {
            // With highlighted true the title is uppercased and drawn in the primary color.
            // selected stays false, so the weight is normal and the icon is 18dp.
            TrackOption(trackStatus, highlighted = true)
        }
    }
}

@Composable
fun PracticeItem(item: PracticeListElement.PracticeItemUi, onClick: (locationId: Int) -> Unit = {}) {
    val sideMargin = 4f
    val itemHeight = 71
    Row(
        modifier = Modifier
            .height(itemHeight.dp)
            .clickable { item.locationId?.let(onClick) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // A null trackStatus falls back to the ALL_TRACKS icon. The icon and both texts each
            // get a placeholder driven by item.shimmer, so the whole row shimmers together.
            TrackIcon(
                status = item.trackStatus ?: TrackStatus.ALL_TRACKS,
                modifier = Modifier
                    .padding(horizontal = sideMargin.dp, vertical = 0.dp)
                    .size(22.dp)
                    .placeholder(item.shimmer, highlight = PlaceholderHighlight.shimmer()),
            )
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // orEmpty renders a missing name as empty text. fillMaxWidth gives its placeholder the
            // full column width.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .placeholder(item.shimmer, highlight = PlaceholderHighlight.shimmer()),
                text = item.locationName.orEmpty(),
                color = MaterialTheme.colors.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1,
            )
            // sideMargin is reused here as a 4dp vertical gap.
            Spacer(modifier = Modifier.height(sideMargin.dp))
            // The 90dp minimum width keeps an empty country's placeholder visible instead of
            // collapsing to zero width.
            Text(
                modifier = Modifier
                    .defaultMinSize(minWidth = 90.dp)
                    .placeholder(item.shimmer, highlight = PlaceholderHighlight.shimmer()),
                text = item.country.orEmpty(),
                color = secondary_gray,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * Loading placeholder row: an item without name and country shimmers.
 */
@Composable
fun PracticeShimmerItem() {
    PracticeItem(PracticeListElement.PracticeItemUi())
}

/**
 * selected picks white, bold and a 20dp icon; otherwise gray, normal weight and 18dp. highlighted
 * then overrides only the color (to primary) and uppercases the title, so weight and icon size
 * still follow selected.
 */
@Composable
fun RowScope.TrackOption(status: TrackStatus, selected: Boolean = false, highlighted: Boolean = false) {
    var textColor = if (selected) Color.White else secondary_gray
    val fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
    val iconSize = if (selected) 20.dp else 18.dp

    // Icon alpha follows LocalContentAlpha, so a provider such as TrackFilter can dim it.
    TrackIcon(status = status, Modifier.size(iconSize).alpha(LocalContentAlpha.current))
    Spacer(modifier = Modifier.width(8.dp))

    var title = stringResource(status.titleRes)
    if (highlighted) {
        textColor = MaterialTheme.colors.primary
        // Locale.ROOT keeps the uppercase result independent of the device language.
        title = title.uppercase(Locale.ROOT)
    }
    // The text color's alpha is replaced by LocalContentAlpha, matching the icon's dimming.
    Text(
        text = title,
        color = textColor.copy(alpha = LocalContentAlpha.current),
        style = MaterialTheme.typography.button.copy(fontWeight = fontWeight),
    )
}

/**
 * Draws one icon per TrackStatus. ALL_TRACKS is a drawable tinted with the primary color. The
 * other three are empty circular surfaces: ACTIVE is filled, while OFFLINE and ONLINE are only
 * outlined, in different colors.
 */
@Composable
fun TrackIcon(status: TrackStatus, modifier: Modifier) {
    when (status) {
        TrackStatus.ALL_TRACKS -> Image(
            painterResource(R.drawable.icon_marching_ants_default),
            modifier = modifier, colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
            contentDescription = null
        )
        // The padding comes after the caller's size, so the circle shrinks by 8dp. For example, a
        // 22dp icon leaves a 14dp dot.
        TrackStatus.ACTIVE -> Surface(
            modifier = modifier.padding(4.dp),
            shape = CircleShape, color = WidgetColors.practiceActive, content = {})
        TrackStatus.OFFLINE -> Surface(
            modifier = modifier.padding(4.dp),
            shape = CircleShape, color = Color.Transparent, border = BorderStroke(1.dp, WidgetColors.practiceOffline),
            content = {}
        )
        TrackStatus.ONLINE -> Surface(
            modifier = modifier.padding(4.dp),
            shape = CircleShape, color = Color.Transparent, border = BorderStroke(1.dp, WidgetColors.practiceActive),
            content = {}
        )
    }
}

/**
 * Shows every status as a filter cell, first enabled, then disabled.
 */
@Preview(showBackground = true, device = Devices.PIXEL_5)
@Composable
fun TrackStatusesPreview() {
    SpeedhiveMaterialTheme {
        Column {
        Row(Modifier.background(app_primary_black)) {
            // Each cell weighs 1f, so all statuses share the row equally.
            TrackStatus.values().forEach { TrackFilter(it) }
        }
        Row(Modifier.background(app_primary_black)) {
            TrackStatus.values().forEach { TrackFilter(it, true) }
        }
        }
    }
}

@Preview(showBackground = true, device = Devices.PIXEL_5)
@Composable
fun DarkListDialogPreview() {
    // The remembered state lets selecting an option in the interactive preview update the dialog.
    val filterOption = remember { mutableStateOf(TrackFilterOption(TrackStatus.ALL_TRACKS)) }
    SpeedhiveMaterialTheme {
        SpeedhiveDialogs.GenericListDialog(
            modifier = Modifier.background(app_primary_black),
            options = listOf(
                TrackFilterOption(TrackStatus.ALL_TRACKS),
                TrackFilterOption(TrackStatus.OFFLINE),
                TrackFilterOption(TrackStatus.ONLINE),
                TrackFilterOption(TrackStatus.ACTIVE),
            ),
            option = filterOption.value,
            onOptionSelected = { filterOption.value = it },
        )
    }
}

@Preview(showBackground = true)
@Composable
fun IconsPreview() {
    SpeedhiveMaterialTheme {
        Column(Modifier.background(app_background)) {
            TrackStatus.values().forEach { TrackIcon(it, Modifier.size(50.dp)) }
        }
    }
}

@Preview
@Composable
fun PracticeItemUiPreview() {
    SpeedhiveMaterialTheme {
        Surface {
            Column(Modifier.background(MaterialTheme.colors.background)) {
                TrackStatus.values().forEach {
                    // Renders every provider element once per status, overriding only trackStatus
                    // through copy.
                    PracticeElementPreviewProvider().values.forEach { element ->
                        PracticeItem(element.data.copy(trackStatus = it))
                    }
                }
            }
        }
    }
}
