package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * A single text that takes the largest font size (at most the style's size) at which it fits the
 * space it is given in at most maxLines lines, but never less than minTextSize. The size found is
 * then multiplied by fontSizeReduction, which leaves a little room around the glyphs.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    contentAlignment: Alignment = Alignment.TopStart,
    maxLines: Int = Int.MAX_VALUE,
    minTextSize: TextUnit = 6.sp,
    overflow: TextOverflow = TextOverflow.Clip,
    fontSizeReduction: Float = 0.95f,
) {
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current
    BoxWithConstraints(modifier = modifier, contentAlignment = contentAlignment) {
        val maxSize = if (style.fontSize.isSpecified) style.fontSize.value else 14f
        val minSize = if (minTextSize.isSpecified) minTextSize.value.coerceAtMost(maxSize) else 1f
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        val fontSize = remember(text, style, maxLines, width, height, minSize, maxSize, density) {
            fun fits(size: Float): Boolean {
                val result = measurer.measure(
                    text = text,
                    style = style.copy(fontSize = size.sp, lineHeight = TextUnit.Unspecified),
                    maxLines = maxLines,
                    constraints = Constraints(maxWidth = width),
                    density = density,
                )
                return !result.hasVisualOverflow && (height == Constraints.Infinity || result.size.height <= height)
            }
            if (fits(maxSize)) {
                maxSize
            } else {
                // Halve the interval until it is narrower than a tenth of an sp.
                var low = minSize
                var high = maxSize
                while (high - low > 0.1f) {
                    val mid = (low + high) / 2
                    if (fits(mid)) low = mid else high = mid
                }
                low
            }
        }
        Box(contentAlignment = contentAlignment) {
            Text(
                text = text,
                color = color,
                style = style.copy(
                    fontSize = (fontSize * fontSizeReduction).coerceAtLeast(minSize).sp,
                    lineHeight = TextUnit.Unspecified
                ),
                maxLines = maxLines,
                overflow = overflow,
            )
        }
    }
}
