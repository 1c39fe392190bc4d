/*
 * An IDE preview stacks two SportTile composables in a top-aligned column, each in its own row and
 * sized 190 dp square. KARTING is shown unselected and HORSE_RACING selected, so both tile states
 * can be compared.
 */
package com.dornevik.speedhive.activities.screens.selectsport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.models.eventresults.Sport

@Composable
@Preview(showBackground = true)
private fun SportTilesColumn() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Modifier.size(190.dp) sets the width and height to the same value, which makes every
            // preview tile square.
            SportTile(
                modifier = Modifier.size(190.dp),
                sport = Sport.KARTING,
                selected = false,
                onClick = {}
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // selected = true shows the highlighted state next to the unselected tile above it,
            // and the empty onClick means a tap in the interactive preview changes nothing.
            SportTile(
                modifier = Modifier.size(190.dp),
                sport = Sport.HORSE_RACING,
                selected = true,
                onClick = {}
            )
        }
    }
}
