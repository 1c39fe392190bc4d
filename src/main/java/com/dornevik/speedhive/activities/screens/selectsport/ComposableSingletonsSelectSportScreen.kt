/*
 * Private composable pieces for the sport-selection screen: a headline title, a sport-selection
 * block, a previewable copy of that block, and a back-arrow icon. Both the block and its preview
 * build a SelectSport from Sport.OTHER_SPORTS and the allSportsList of SportHelper.getInstance().
 * They hand that value to InternalSelectSportBlock with an empty callback, so nothing responds
 * when you interact with them.
 */
package com.dornevik.speedhive.activities.screens.selectsport

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.selectsport.SelectSport
import com.dornevik.speedhive.helpers.SportHelper
import com.dornevik.speedhive.models.eventresults.Sport

@Composable
private fun OnboardingTitle() {
    // The size and weight come from the theme's h4 style, so a change to the MaterialTheme
    // typography restyles this title.
    Text(stringResource(R.string.onboarding_title), style = MaterialTheme.typography.h4)
}

@Composable
private fun SelectSportBlock() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The trailing empty lambda is the block's callback, so any selection made here has no
        // effect.
        InternalSelectSportBlock(
            sport = SelectSport(
                Sport.OTHER_SPORTS,
                SportHelper.getInstance().allSportsList
            )
        ) {}
    }
}

@Composable
@Preview(showBackground = true)
private fun SelectSportBlockPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This repeats the SelectSportBlock construction so the IDE can render it with a
        // background, so a change to one call should be copied to the other.
        InternalSelectSportBlock(
            sport = SelectSport(
                Sport.OTHER_SPORTS,
                SportHelper.getInstance().allSportsList
            )
        ) {}
    }
}

@Composable
private fun BackIcon() {
    // AutoMirrored flips the arrow in right-to-left layouts. The onBackground tint keeps it
    // visible against the theme background, and the description "back" is a literal rather than a
    // string resource.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "back",
        tint = MaterialTheme.colors.onBackground
    )
}
