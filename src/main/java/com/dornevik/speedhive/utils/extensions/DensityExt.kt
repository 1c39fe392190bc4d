/*
 * Converts between pixel, dp and sp values, and between dp-based and pixel-based offsets and
 * sizes, using the receiver Density's scale. Each function just opens a Density scope, so callers
 * can write density.toPx(dp) instead of with(density). Conversions that return Float keep
 * fractions, while the Int-returning ones round to whole pixels.
 */
package com.dornevik.speedhive.utils.extensions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

fun Density.toDp(px: Int): Dp = px.toDp()

fun Density.toDp(px: Float): Dp = px.toDp()

fun Density.toSp(px: Float): TextUnit = px.toSp()

fun Density.toSp(px: Int): TextUnit = px.toSp()

fun Density.toSp(dp: Dp): TextUnit = dp.toSp()

fun Density.toPx(dp: Dp): Float = dp.toPx()

fun Density.roundToPx(dp: Dp) = dp.roundToPx()

fun Density.toPx(sp: TextUnit): Float = sp.toPx()

fun Density.roundToPx(sp: TextUnit) = sp.roundToPx()

fun Density.toDp(sp: TextUnit): Dp = sp.toDp()

/**
 * Each axis is rounded on its own, so DpOffset(10.4.dp, 0.6.dp) at density 1 gives IntOffset(10,
 * 1).
 */
fun Density.toIntOffset(offset: DpOffset): IntOffset = IntOffset(
    x = offset.x.roundToPx(),
    y = offset.y.roundToPx()
)

/**
 * An unspecified offset maps to the unspecified marker rather than having its NaN components
 * scaled. toDpOffset, toSize and toDpSize follow the same rule.
 */
fun Density.toOffset(offset: DpOffset): Offset = if (offset.isSpecified) {
    Offset(offset.x.toPx(), offset.y.toPx())
} else {
    Offset.Unspecified
}

fun Density.toDpOffset(offset: Offset): DpOffset = if (offset.isSpecified) {
    DpOffset(offset.x.toDp(), offset.y.toDp())
} else {
    DpOffset.Unspecified
}

fun Density.toIntSize(size: DpSize): IntSize = IntSize(
    width = size.width.roundToPx(),
    height = size.height.roundToPx()
)

fun Density.toSize(size: DpSize): Size = if (size.isSpecified) {
    Size(size.width.toPx(), size.height.toPx())
} else {
    Size.Unspecified
}

fun Density.toDpSize(size: Size): DpSize = if (size.isSpecified) {
    DpSize(size.width.toDp(), size.height.toDp())
} else {
    DpSize.Unspecified
}

fun Density.toDpSize(size: IntSize): DpSize = DpSize(
    width = size.width.toDp(),
    height = size.height.toDp()
)

fun Density.toDpOffset(offset: IntOffset): DpOffset = DpOffset(
    x = offset.x.toDp(),
    y = offset.y.toDp()
)
