/*
 * Compose building blocks for the home screen: a login prompt card and a GPS-results hero card.
 * The login card passes its login and register callbacks to the shared authentication buttons and
 * its privacy callback to a link button. The hero comes in two forms: a bare row with an image, a
 * headline and an optional setup line, and a surface wrapper that makes the whole card clickable.
 * Previews show both inside the app theme.
 */
package com.dornevik.speedhive.activities.screens.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.shared.AuthenticationButtons
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.SpBtnLE
import com.dornevik.speedhive.ui.widgets.SpTitlePrimary

/**
 * The callbacks default to no-ops so the preview can call this with no arguments. The column
 * aligns children to Start, so the title, message and privacy link each center themselves with
 * align, while AuthenticationButtons keeps whatever alignment it sets.
 */
@Composable
fun HomeLoginPromptBlock(
    onLoginClick: () -> Unit = {},
    onRegisterClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        elevation = 2.dp,
        color = MaterialTheme.colors.surface
    ) {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SpTitlePrimary(
                text = stringResource(R.string.personal_practice_amp_event_results),
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.results_message_login),
                color = secondary_gray,
                style = MaterialTheme.typography.h6,
                textAlign = TextAlign.Center,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            // The handlers are passed by position, login first and register second, so swapping
            // them would swap the two button actions.
            AuthenticationButtons(onLoginClick, onRegisterClick)
            Spacer(Modifier.height(20.dp))
            SpBtnLE(
                text = stringResource(R.string.privacy_info),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onClick = onPrivacyClick
            )
        }
    }
}

/**
 * The caller's modifier is reused on the Row, Image, Column, Spacer and both Texts. Any size or
 * width it carries, such as fillMaxWidth(0.5f) from the preview, is therefore applied again at
 * each of those levels. The Box starts from a fresh Modifier.
 */
@Composable
fun GetGpsResultsHeroSimple(modifier: Modifier, showSetupInfo: Boolean, onClick: (() -> Unit)? = null) {
    // Only clickable when a click handler is supplied
    Box(modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier) {
        Row (modifier = modifier.padding(12.dp), verticalAlignment = Alignment.Top) {
            Image(
                painter = painterResource(id = R.drawable.racelink_product), contentDescription = null, modifier = modifier.size(75.dp)
            )
            Column (modifier =  modifier.padding(start = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                Text(
                    text = "Get GPS based Results from your RaceLink",
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.h4,
                    modifier = modifier,
                    textAlign = TextAlign.Start
                )
                // The 8dp spacer and the setup line are added together only when showSetupInfo is
                // true. When it is false, the column holds just the headline.
                if (showSetupInfo) {
                    Spacer(modifier.height(8.dp))
                    Text(
                        text = "Circuit Zandvoort was setup on your RaceLink 5 days ago",
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.typography.body2,
                        modifier = modifier,
                        textAlign = TextAlign.Start
                    )
                }
            }
        }
    }
}

/**
 * The click handler sits on the Surface, and the inner hero is called without onClick, so the card
 * has exactly one click target. The same modifier goes to both the Surface and the inner content.
 */
@Composable
fun GetGpsResultsHeroSurface(modifier: Modifier = Modifier, showSetupInfo: Boolean = true, onClick: () -> Unit = {}) {
    Surface(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        elevation = 2.dp,
        color = MaterialTheme.colors.surface
    ) {
        GetGpsResultsHeroSimple(modifier, showSetupInfo)
    }
}

@Preview
@Composable
fun GetGpsResultsHeroPreview() {
    SpeedhiveMaterialTheme {
        // No click handler is passed here, so this preview renders the hero as non-clickable, at
        // half width and with the setup line shown.
        GetGpsResultsHeroSimple(Modifier.fillMaxWidth(0.5f), true)
    }
}

@Preview(showBackground = true)
@Composable
fun HomeLoginPromptBlockPreview() {
    SpeedhiveMaterialTheme {
        // With all-default no-op callbacks, the buttons in this preview do nothing when tapped.
        HomeLoginPromptBlock()
    }
}
