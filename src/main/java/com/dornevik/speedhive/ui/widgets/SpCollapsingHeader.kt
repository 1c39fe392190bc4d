/*
 * Draws a collapsing header whose height comes from the proxy's size flow and whose look comes
 * from its expanded fraction, where 1 means fully open and 0 means collapsed. Every visual is
 * interpolated from that one fraction or its complement: shadow, image zoom, blur and tint, title
 * size, indent and background, and the subtitle's slide and fade. The layers stack in order: image
 * with overlay, then the text column, then a click target, then caller content. That content
 * receives both fractions so it can move in step.
 */
package com.dornevik.speedhive.ui.widgets

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import kotlin.math.roundToInt

/**
 * Fixed toolbar height; getAppBarHeight returns this same value.
 */
val AppBarHeight: Dp = 56.dp

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun SpCollapsingHeader(
    modifier: Modifier = Modifier,
    headerProxy: ICollapsingHeaderProxy,
    title: String,
    subtitle: String,
    @DrawableRes imageRes: Int,
    overlayColor: Color,
    content: @Composable BoxScope.(expanded: Float, collapsed: Float) -> Unit = { _, _ -> },
    onClick: () -> Unit = {}
) {
    // collectAsState recomposes the header on each emission from either flow, so the height and
    // every derived value below track the proxy.
    val sizeDp = headerProxy.sizeDpStateFlow.collectAsState().value
    val expanded = headerProxy.expandedFractionStateFlow.collectAsState().value
    // Complement used wherever an effect grows as the header closes, e.g. expanded 0.25 gives
    // collapsed 0.75.
    val collapsed = 1 - expanded
    // Shadow appears only as the header closes: 4dp when collapsed, 0dp when open, 2dp at half.
    // Rounding means it changes in whole-dp steps.
    val elevation = lerp(4f, 0f, expanded).roundToInt().dp
    // Driven by collapsed, so the image is zoomed to 1.2 when open and shrinks to 0.9 when closed.
    val imageScale = lerp(1.2f, 0.9f, collapsed)
    // The title shrinks to 83% when collapsed.
    val titleScale = lerp(0.83f, 1f, expanded)
    val bgColorDefault = MaterialTheme.colors.primary
    // The title backdrop is opaque primary when open and fully transparent when collapsed.
    val bgColor = bgColorDefault.copy(alpha = expanded)
    // Text switches at 0.3 between onPrimary, over the primary backdrop, and onSurface once the
    // backdrop has mostly faded. The 300 ms tween stops it snapping when the fraction crosses the
    // threshold.
    val textColor = animateColorAsState(
        targetValue = if (expanded > 0.3f) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSurface,
        animationSpec = tween(durationMillis = 300)
    )

    val configuration = LocalConfiguration.current
    // Screen width in pixels is the distance the subtitle travels, so at full collapse it is
    // pushed entirely off the left edge.
    val widthPx = with(LocalDensity.current) { configuration.screenWidthDp.dp.roundToPx() }

    Surface(
        elevation = elevation
    ) {
        Box(
            modifier = modifier
                .height(sizeDp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .drawWithContent {
                        // The content is drawn first so the overlay covers the image, with opacity
                        // equal to collapsed.
                        drawContent()
                        drawRect(
                            color = overlayColor,
                            alpha = collapsed,
                            size = size
                        )
                    }
                    .blur((6 * collapsed).roundToInt().dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painterResource(imageRes),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .scale(imageScale),
                    contentScale = ContentScale.Crop,
                )
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title sits 104dp from the top when open and 4dp when collapsed, moving up as
                // the header shrinks.
                Spacer(Modifier.height(4.dp + 100.dp * expanded))
                Text(
                    text = title,
                    modifier = Modifier
                        .background(bgColor)
                        .padding(top = 8.dp, bottom = 8.dp, start = 16.dp + 28.dp * collapsed, end = 16.dp)
                        .wrapContentSize()
                        .scale(titleScale),
                    color = textColor.value,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h2
                )
                Spacer(Modifier.height(1.dp))
                // Subtitle slides out to the left and fades as the header collapses
                TextWithBg(
                    Modifier
                        .offset { IntOffset(-(widthPx * collapsed).roundToInt(), 0) }
                        .alpha(expanded),
                    subtitle,
                    textStyle = MaterialTheme.typography.subtitle2
                )
            }
            // It is placed after the column in the Box, so this click target sits above the text
            // at the top-start corner.
            IconButton(onClick = onClick, modifier = Modifier.padding(4.dp)) {

            }
            // Called last, so caller content draws over all other layers.
            content(expanded, collapsed)
        }
    }
}

@Preview()
@Composable
fun CollapsingHeaderPreview() {
    SpeedhiveMaterialTheme {

    }
}

/** [AppBarHeight] for callers that ask for it as a function. */
@JvmName("appBarHeight")
fun getAppBarHeight(): Dp = AppBarHeight
