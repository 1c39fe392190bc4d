/*
 * Draws one step as an icon and heading on a row, with a gray detail paragraph below, using the
 * theme's colors and typography. The preview wraps an empty scaffold in the app theme, so it shows
 * no step block.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.secondary_gray

/**
 * Takes plain strings rather than resource ids, so callers resolve the text before passing it in.
 */
@Composable
fun StepBlock(icon: ImageVector, title: String, details: String) {
    // Fills the full width so the details text can wrap across the whole block.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With a null content description, accessibility services skip the icon and rely on
            // the title text.
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = MaterialTheme.colors.onBackground
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = title,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h3
            )
        }
        // Padding of 2dp on each side and 12dp on top separates the details from the heading row.
        Text(
            text = details,
            modifier = Modifier.padding(start = 2.dp, top = 12.dp, end = 2.dp),
            color = secondary_gray,
            style = MaterialTheme.typography.body2
        )
    }
}

@Preview
@Composable
fun StepBlockPreview() {
    // The content lambda is empty, so the preview renders only the themed scaffold background.
    SpeedhiveMaterialTheme {
        Scaffold(
            content = {
            }
        )
    }
}
