/*
 * Provides two loading indicators: a row of three dots that pulse one after another, and a
 * full-screen dimmed overlay with a centred spinner. DotsPulsing shares one infinite transition
 * among three keyframe animations offset by delayUnit, so each dot peaks 300 ms after the one
 * before it.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.utils.extensions.gesturesDisabled

@Composable
fun DotsPulsing(color: Color) {

    // Compose multiple Dots together to achieve the pulsing animation effect
    val transition = rememberInfiniteTransition()
    // Delays of 0, 300 and 600 ms stagger the three dots.
    val firstDotScale = animateScaleWithDelay(transition = transition, delay = 0 * delayUnit)
    val secondDotScale = animateScaleWithDelay(transition = transition, delay = 1 * delayUnit)
    val thirdDotScale = animateScaleWithDelay(transition = transition, delay = 2 * delayUnit)
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Dot(color, firstDotScale.value)
        Spacer(Modifier.width(2.dp))
        Dot(color, secondDotScale.value)
        Spacer(Modifier.width(2.dp))
        Dot(color, thirdDotScale.value)
    }
}

val dotSize = 4.dp
@Composable
private fun Dot(color: Color, scale: Float) {
    // Scale is applied before background, so only the painted circle shrinks while the 4 dp layout
    // size stays fixed and the row does not shift.
    Spacer(
        modifier = Modifier
            .size(dotSize)
            .scale(scale)
            .background(
                color = color,
                shape = CircleShape
            )
    )
}

/**
 * Each cycle lasts delayUnit * 4 = 1200 ms. With delay 300, scale rises from 0 to 1 between 300
 * and 600 ms, falls to 0 by 900 ms, then holds 0 until 1200 ms. The keyframe times fit in the
 * cycle only while 2 * delayUnit + 600 ≤ 4 * delayUnit.
 */
@Composable
private fun animateScaleWithDelay(transition: InfiniteTransition, delay: Int): State<Float> {
    val spec = keyframes<Float> {
        durationMillis = delayUnit * 4
        0f at delay with LinearEasing
        1f at delay + 300 with LinearEasing
        0f at delay + 600
    }
    // Initial and target are both 0, so each cycle starts and ends with the dot hidden.
    return transition.animateFloat(initialValue = 0f, targetValue = 0f, animationSpec = infiniteRepeatable(spec))
}

const val delayUnit = 300

@Composable
fun BlockingCircularProgress() {
    // The half-transparent surface colour dims what lies beneath, and the overlay fills its
    // parent.
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface.copy(alpha = .5f))
            .gesturesDisabled(true), contentAlignment = Alignment.TopStart
    ) {
        // The indicator centres itself, overriding the box's TopStart alignment.
        CircularProgressIndicator(
            modifier = Modifier
                .size(50.dp)
                .align(Alignment.Center)
        )
    }
}

@Preview(showSystemUi = false, showBackground = true)
@Composable
fun LoadersPreview() {
    // Renders the theme with no content inside.
    SpeedhiveMaterialTheme {
    }
}
