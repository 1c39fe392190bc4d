/*
 * Cross-fades two texts in the same place, without end. One infinite transition drives a single
 * alpha value back and forth between 1 and 0. Above 0.5 the first text is drawn, fading out, and
 * below it the second text fades in, so only one Text is composed at a time. TextSwitcher wraps
 * plain strings as annotated strings, and the preview shows it inside the app theme.
 */
package com.dornevik.speedhive.activities.screens.shared

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme

@Composable
fun TextSwitcherAnnotated(
    modifier: Modifier = Modifier,
    firstText: AnnotatedString,
    secondText: AnnotatedString,
    style: TextStyle = TextStyle.Default,
    durationMillis: Int = 2000
) {
    val infiniteTransition = rememberInfiniteTransition(label = "text switch transition")

    // With Reverse repeat, the sweep from 1 to 0 takes durationMillis and the sweep back takes the
    // same time, so a full cycle lasts twice durationMillis.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alpha animation"
    )


    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Each half of the range is stretched to a full fade. At alpha 0.75 the first text has
        // opacity (0.75-0.5)*2 = 0.5, and at 0.25 the second text has 1-0.5 = 0.5. Both texts
        // reach 0 at alpha 0.5, so the swap happens while nothing is visible.
        Text(
            modifier = Modifier.alpha(if (alpha > 0.5f) (alpha - 0.5f) * 2 else 1 - alpha * 2),
            text = if (alpha > 0.5f) firstText else secondText,
            textAlign = TextAlign.Center,
            style = style
        )
    }

}

@Composable
fun TextSwitcher(
    modifier: Modifier = Modifier,
    firstText: String,
    secondText: String,
    durationMillis: Int = 2000
) {
    // Style is not forwarded, so TextStyle.Default applies.
    TextSwitcherAnnotated(
        modifier = modifier,
        firstText = buildAnnotatedString { append(firstText) },
        secondText = buildAnnotatedString { append(secondText) },
        durationMillis = durationMillis
    )
}

@Preview
@Composable
fun TextSwitcherPreview() {
    SpeedhiveMaterialTheme {
        TextSwitcher(
            modifier = Modifier.fillMaxSize(),
            firstText = "Hi",
            secondText = "Hello",
            durationMillis = 1000
        )
    }
}
