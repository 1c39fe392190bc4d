/*
 * Holds ready-made composable lambdas that show AutoSizeText samples on Material Surface
 * backgrounds. Each surface lambda draws a Surface in one theme colour and passes one of the
 * sample-text lambdas as its content. The text lambdas read MaterialTheme typography, and the
 * surfaces read MaterialTheme colours, so they take their look from whatever MaterialTheme
 * encloses them. All of them are vals on an object, so the same lambda instances are reused
 * wherever they are referenced.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * Preview samples of [AutoSizeText] shown on differently coloured surfaces.
 */
internal object ComposableSingletonsAutoSizeTextKt {

    /**
     * This is the only sample that passes maxLines = 1; the others leave maxLines at
     * AutoSizeText's default.
     */
    val surfaceSampleText: @Composable () -> Unit = { ->

        AutoSizeText(
            text = "This is a bunch of text that will be auto sized",
            modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center, maxLines = 1,
            style = MaterialTheme.typography.body2
        )
    }

    val surfaceSurface: @Composable () -> Unit = { ->

        Surface(color = MaterialTheme.colors.surface, content = surfaceSampleText)
    }

    /**
     * This sample matches the surface sample except that it uses CenterStart alignment and sets no
     * maxLines.
     */
    val primarySampleText: @Composable () -> Unit = { ->

        AutoSizeText(
            text = "This is a bunch of text that will be auto sized",
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterStart,
            style = MaterialTheme.typography.body2
        )
    }

    val primarySurface: @Composable () -> Unit = { ->

        Surface(color = MaterialTheme.colors.primary, content = primarySampleText)
    }

    /**
     * This is the only sample that sets minTextSize (14.sp) and Ellipsis overflow together.
     */
    val secondarySampleText: @Composable () -> Unit = { ->

        AutoSizeText(
            text = "This is a bunch of text that will be auto sized",
            modifier = Modifier.fillMaxSize(), minTextSize = 14.sp,
            contentAlignment = Alignment.CenterStart,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.body2
        )
    }

    val secondarySurface: @Composable () -> Unit = { ->

        Surface(color = MaterialTheme.colors.secondary, content = secondarySampleText)
    }

    /**
     * A single "m" with fontSizeReduction = 1f; no other sample passes fontSizeReduction.
     */
    val errorMText: @Composable () -> Unit = { ->

        AutoSizeText(
            text = "m",
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
            style = MaterialTheme.typography.body2,
            fontSizeReduction = 1f
        )
    }

    val errorSurface: @Composable () -> Unit = { ->

        Surface(color = MaterialTheme.colors.error, content = errorMText)
    }

    /**
     * "y" has a descender. The copied body2 style centres the line-height space with
     * LineHeightStyle and uses Trim.Both. In Compose, Trim.Both removes the extra line-height
     * padding above the first line and below the last.
     */
    val errorYText: @Composable () -> Unit = { ->

        AutoSizeText(
            text = "y",
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
            style = MaterialTheme.typography.body2.copy(
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.Both
                )
            )
        )
    }

    /**
     * This uses the same error colour as errorSurface. Only the content lambda differs.
     */
    val errorYSurface: @Composable () -> Unit = { ->

        Surface(color = MaterialTheme.colors.error, content = errorYText)
    }

}
