/*
 * Provides two small Compose widgets with previews: a full-width tappable text row ending in a
 * forward arrow, and a battery icon with a fill bar painted over it to show charge. On each
 * recomposition the battery widget clamps the percentage and picks an icon. It animates the level
 * toward full while charging, derives a colour from that level, and then paints the bar after the
 * icon is drawn.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.BatteryAlert
import androidx.compose.material.icons.filled.BatteryChargingFull
import androidx.compose.material.icons.filled.BatteryStd
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme

/**
 * The whole 50dp-high, full-width surface is the click target, not only the text and arrow.
 */
@Composable
fun TextActionArrow(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .background(color = MaterialTheme.colors.surface)
            .fillMaxWidth()
            .height(50.dp)
            .clickable(onClick = onClick)
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(text, style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold), color = MaterialTheme.colors.primary)
            Spacer(Modifier.width(2.dp))
            // The arrow is 12dp and centred vertically against the text, and its 2dp top padding
            // nudges the glyph down inside that box.
            Icon(
                imageVector = Icons.Filled.ArrowForwardIos,
                contentDescription = null,
                tint = MaterialTheme.colors.primary,
                modifier = Modifier
                    .size(12.dp)
                    .align(Alignment.CenterVertically)
                    .padding(top = 2.dp)
            )
        }
    }
}

@Composable
@Preview
fun TextActionArrowPreview() {
    SpeedhiveMaterialTheme {
        TextActionArrow(
            text = "Some action",
            onClick = {}
        )
    }
}

@Composable
fun Battery(
    modifier: Modifier = Modifier, status: BatteryStatus
) {
    val batteryLevel = status.percentage.coerceIn(0, 100).toFloat() // keep the level within 0..100
    // Charging takes precedence over the low flag: a low battery that is charging shows the
    // charging icon, and the alert icon appears only when the battery is low and not charging.
    val icon = if (status.lowBattery && !status.isCharging) {
        Icons.Filled.BatteryAlert
    } else if (status.isCharging) {
        Icons.Filled.BatteryChargingFull
    } else {
        Icons.Filled.BatteryStd
    }


    val infTransition = rememberInfiniteTransition()
    // a fuller battery fills up faster while charging
    val duration = androidx.compose.ui.util.lerp(5000, 1000, (batteryLevel / 100f))
    // While charging, the level loops from the current value up to 100 and restarts there, so at
    // 60% the bar sweeps from 60 to 100 over 2600 ms and jumps back. Otherwise the static clamped
    // level is used.
    val animatedBatteryLevel =
        if (status.isCharging) {
            infTransition.animateFloat(
                initialValue = batteryLevel,
                targetValue = 100f,
                animationSpec =
                infiniteRepeatable(
                    animation =
                    tween(
                        durationMillis = duration,
                        easing = LinearEasing,
                        delayMillis = 0,
                    ),
                    repeatMode = RepeatMode.Restart,
                ),
            ).value
        } else {
            batteryLevel
        }

    // Alpha scales from 0.5 when empty to 1 when full, for example 0.75 at 50%, and it is applied
    // only to the charging colour.
    val alpha = androidx.compose.ui.util.lerp(0.5f, 1f, animatedBatteryLevel / 100f)

    val color: Color =
        if (status.isCharging) {
            Color.Green.copy(alpha = alpha)
        } else {
            // toInt truncates, so the bands are 0 to 20 red, 21 to 40 yellow and above 40 green; a
            // level of 20 is red and 41 is green.
            when(animatedBatteryLevel.toInt()){
                in 0..20 -> Color.Red
                in 21..40 -> Color.Yellow
                else -> Color.Green
            }
        }

    Icon(
        modifier = modifier.drawWithContent {
            // Drawing the icon first puts the coloured bar on top of the light-grey icon.
            drawContent()
            val iconHeight = this.size.height
            val iconWidth = this.size.width
            // For a 24 by 24 icon, the bar starts 2.64 above the bottom, is 8.64 wide and centred,
            // and at 100% rises 16.56, leaving the top 20% of the height clear.
            val bottomInset = iconHeight.times(0.11f)
            // The rectangle gets a negative height, so it extends upward from topLeft, which sits
            // at the bottom inset, and its length scales with the animated level.
            val halfFillWidth = iconWidth.times(0.18f)

            // fill grows upwards from the bottom of the battery body
            drawRoundRect(
                color = color,
                topLeft = Offset(x = ((iconWidth / 2) - halfFillWidth), y = iconHeight - bottomInset),
                size = Size(
                    width = halfFillWidth * 2, height = -((iconHeight - (iconHeight.times(0.2f)) - bottomInset) * (animatedBatteryLevel / 100f))
                ),
                cornerRadius = CornerRadius(2f, 2f)
            )
        }, imageVector = icon, contentDescription = null,
        tint = Color.LightGray
    )
}


/**
 * At 1% and not charging, this shows the standard icon with a barely visible red bar.
 */
@Composable
@Preview
fun BatteryPreview() {
    SpeedhiveMaterialTheme {
        Battery(status = BatteryStatus(1, isCharging = false, lowBattery = false))
    }
}

/**
 * Same state at 40dp; the bar geometry is proportional, so it scales with the icon.
 */
@Composable
@Preview
fun BatteryLargePreview() {
    SpeedhiveMaterialTheme {
        Battery(status = BatteryStatus(1, isCharging = false, lowBattery = false), modifier = Modifier.size(40.dp))
    }
}
