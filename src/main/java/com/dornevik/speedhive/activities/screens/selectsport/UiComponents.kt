/*
 * Draws one tappable tile for a Sport: its icon is stacked above its label and centered in a
 * column, with a background that darkens when the tile is selected. The caller holds the selection
 * state and receives taps through onClick, while the tile remembers only the interaction source
 * that drives its ripple.
 */
package com.dornevik.speedhive.activities.screens.selectsport

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.app_primary_black
import com.dornevik.speedhive.ui.theme.app_primary_black_dark

@Composable
fun SportTile(
    modifier: Modifier = Modifier,
    sport: Sport,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The caller's modifier is applied first, so any size or padding it sets wraps the click area,
    // the border and the background together.
    Column(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = onClick
            )
            .border(BorderStroke(1.dp, MaterialTheme.colors.surface))
            .background(color = if (selected) app_primary_black_dark else app_primary_black),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        // The icon stays 60dp whatever the tile's size, and sport.icon is read as a drawable
        // resource id.
        Image(
            painter = painterResource(id = sport.icon),
            contentDescription = "sport",
            modifier = Modifier.size(60.dp)
        )

        Spacer(
            modifier = Modifier.height(2.dp)
        )

        // The label uses onBackground in both states; only the tile background changes with
        // selection.
        Text(
            text = sport.label,
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body2
        )
    }
}

@Preview
@Composable
fun SportTilePreview() {
    SpeedhiveMaterialTheme {
    }
}
