/*
 * Reusable Compose text styles for the app's screens. Each public composable wraps a Material
 * Text, alone or inside a Row, Box or Column, and fixes its color, typography, alignment and line
 * limit, so callers pass little more than a string and a modifier. Several accept a nullable
 * string and show an empty Text for null, so the layout stays in place. CenteredMultiTextBlock
 * builds its paragraphs through the private CenteredTextSecondary, and the two previews render
 * every public composable inside SpeedhiveMaterialTheme. The composables keep no state and need no
 * call order.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowCircleDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.secondary_gray

/**
 * Centered title limited to two lines and ellipsized after that. The default color and style are
 * read from MaterialTheme at the call site, so they follow the surrounding theme.
 */
@Composable
fun SpTitlePrimary(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onBackground,
    style: TextStyle = MaterialTheme.typography.h2
) {
    Text(
        text = text ?: "",
        modifier = modifier,
        color = color,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = style,
    )
}

/**
 * Always secondary_gray with body1. Because modifier is the first parameter, callers have to pass
 * text by name.
 */
@Composable
fun SpTextSecondary(
    modifier: Modifier = Modifier,
    text: String?,
) {
    Text(
        text = text ?: "",
        modifier = modifier,
        color = secondary_gray,
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun SpListSectionHeader(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colors.background,
) {
    // Full width and background come before the caller's modifier, so any padding the caller
    // passes ends up inside the colored area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // The fixed 16dp padding sits inside the Box, so the background also covers it. The h4
        // style is copied with letterSpacing set to 0.2sp.
        Text(
            text = text, modifier = Modifier.padding(16.dp),
            color = secondary_gray,
            style = MaterialTheme.typography.h4.copy(letterSpacing = 0.2.sp)
        )
    }
}

/**
 * modifier has no default and follows the vararg, so it can only be passed by name, as the preview
 * does.
 */
@Composable
fun CenteredMultiTextBlock(
    vararg args: String,
    modifier: Modifier
) {
    // The caller's modifier is applied first, then scrolling, then 80% of the available width,
    // then 12dp padding inside the scrolling area. For example, a 400dp max width gives a 320dp
    // column.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth(0.8f)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each string becomes its own centered paragraph followed by a 4dp gap, the last one
        // included. With no strings only the padding remains.
        args.forEach {
            CenteredTextSecondary(text = it)
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

@Composable
fun TextWithTrailingIcon(
    text: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onBackground,
    iconColor: Color = MaterialTheme.colors.onBackground
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = color)
        Spacer(modifier = Modifier.width(4.dp))
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // only the text is read.
        Icon(imageVector = icon, contentDescription = null, tint = iconColor)
    }
}

@Composable
fun SpAccentedTextSecondary(modifier: Modifier = Modifier, text: String) {
    // The 16dp padding comes before the caller's modifier, so a fillMaxWidth passed in fills the
    // width left inside that padding. Text is kept to one line and ellipsized.
    Text(
        text = text,
        modifier = Modifier.padding(16.dp).then(modifier),
        color = MaterialTheme.colors.primary,
        style = MaterialTheme.typography.body1,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
fun TextWithBg(
    modifier: Modifier = Modifier,
    text: String?,
    color: Color = MaterialTheme.colors.primary,
    textStyle: TextStyle
) {
    // Background comes before padding, so the color extends 16dp horizontally and 8dp vertically
    // around the text. contentColorFor picks the matching "on" color for a palette color, for
    // example onPrimary with the default.
    Text(
        text = text ?: "",
        modifier = modifier
            .background(color)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = contentColorFor(color),
        textAlign = TextAlign.Left,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle,
    )
}

@Composable
private fun CenteredTextSecondary(text: String) {
    // The 20sp line height keeps wrapped lines evenly spaced within each paragraph.
    Text(
        text = text,
        color = secondary_gray,
        style = MaterialTheme.typography.body1.copy(lineHeight = 20.sp),
        textAlign = TextAlign.Center
    )
}

@Preview
@Composable
fun SpTitlePreview() {
    SpeedhiveMaterialTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            modifier = Modifier.padding(top = 24.dp)
        ) {
            SpTitlePrimary(
                text = "Team Name",
                modifier = Modifier.fillMaxWidth()
            )
            TextWithBg(text = "Title w/Bg", textStyle = MaterialTheme.typography.h1)
            SpTextSecondary(
                text = "Lorem ipsum dolor sit amet consectetur.",
                modifier = Modifier.fillMaxWidth()
            )
            TextWithBg(text = "TextSecond w/Bg", textStyle = MaterialTheme.typography.body1)
            TextWithTrailingIcon(
                modifier = Modifier
                    .padding(start = 16.dp),
                text = "Text w/icon",
                icon = Icons.Outlined.ArrowCircleDown
            )
            SpAccentedTextSecondary(
                modifier = Modifier
                    .fillMaxWidth(),
                text = "Accent text w/ colored background",
            )
            SpListSectionHeader(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.surface,
                text = "List Section Header"
            )
            TextWithBg(text = "Tiny Bg", textStyle = MaterialTheme.typography.overline)
        }
    }
}

/**
 * Together the caller's 24dp and the block's own 12dp give 36dp of padding around the text.
 */
@Preview
@Composable
fun GenericMultiTextBlockPreview() {
    SpeedhiveMaterialTheme {
        CenteredMultiTextBlock(
            "Lorem Ipsum", "Dolor Sit", "Amet consectur",
            modifier = Modifier.fillMaxWidth()
                .padding(24.dp),
        )
    }
}
