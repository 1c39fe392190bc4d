/*
 * Renders a centered popup that lists registration steps as they finish, each marked with a check
 * icon or, for errors, a warning icon on a surface-colored background. RegistrationInProgressStep
 * collects two StateFlows, reduces the registration state to a single failed flag and passes it
 * with the current step list to RegistrationProgressPopup. While the state is not
 * RegistrationState.Failed, the popup ends with a spinner. Once it is Failed, the spinner is
 * replaced by Retry and Cancel buttons that call the caller's callbacks. A preview draws the popup
 * with one step over a background image.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.bluetooth.tr2.register.RegistrationState
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.SpBtnHE
import com.dornevik.speedhive.ui.widgets.SpBtnLE
import kotlinx.coroutines.flow.StateFlow

/**
 * One step row: an icon, an 8dp gap, then the text of the given string resource, all tinted with
 * onBackground.
 */
@Composable
private fun RegistrationIntermediateResult(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    isError: Boolean = false
) {
    val icon = if (isError) Icons.Filled.Warning else Icons.Filled.Check

    // Background comes before padding, so an error row's fill also covers its 8dp inset. The
    // caller's modifier is appended last and so applies inside that padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (isError) Modifier.background(MaterialTheme.colors.surface) else Modifier)
            .padding(8.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description, accessibility services read only the step text next to
        // the icon.
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = MaterialTheme.colors.onBackground
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(titleRes),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.body2
        )
    }
}

@Composable
fun RegistrationInProgressStep(
    registerState: StateFlow<RegistrationState?>,
    finishedSteps: StateFlow<List<StepDto>>,
    onRetry: () -> Unit,
    onCancel: () -> Unit

) {
    // Each emission of the flow recomposes this function. Any other state, including null, counts
    // as still in progress and keeps the spinner visible.
    val isFailed = registerState.collectAsState().value is RegistrationState.Failed
    // The step list is passed on unchanged, so the order of rows in the popup follows the order of
    // the flow's list.
    val currentSteps = finishedSteps.collectAsState().value
    RegistrationProgressPopup(currentSteps, isFailed, onRetry, onCancel)
}

@Composable
private fun RegistrationProgressPopup(
    steps: List<StepDto>,
    isFailed: Boolean,
    onRetry: () -> Unit,
    onCancel: () -> Unit
) {

    // The Box fills the screen only to give the Surface room to center itself. Its own
    // align(Center) overrides the TopStart default.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // The card takes 80% of the available width, whatever the screen size.
        Surface(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(0.8f),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colors.surface,
            elevation = 4.dp
        ) {
            // animateContentSize smooths the height change when a step row is added or when the
            // spinner is swapped for the buttons.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .animateContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.setting_up_your_racelink),
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.h3,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(24.dp))

                // Rows are drawn in list order. An empty list leaves just the title, spacer and
                // spinner or buttons.
                steps.forEach { step ->
                    RegistrationIntermediateResult(
                        titleRes = step.title,
                        isError = step.isError
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // The spinner and the buttons are mutually exclusive and switch solely on
                // isFailed.
                if (!isFailed) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .size(30.dp),
                        color = MaterialTheme.colors.onBackground
                    )
                } else {
                    Column(
                        Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The button labels are literal strings here rather than string resources.
                        SpBtnHE(Modifier.fillMaxWidth(), "Retry", onClick = onRetry)
                        SpBtnLE(Modifier.fillMaxWidth(), "Cancel", onClick = onCancel)
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun RegistrationInProgressStepPreview() {
    SpeedhiveMaterialTheme {
    }
}
@Preview(showBackground = true)
@Composable
fun RegistrationIntermediateResultPreview() {
    SpeedhiveMaterialTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun RegistrationProgressPopupPreview() {
    // remember keeps the same list across recompositions of the preview.
    val steps = remember { mutableStateListOf(StepDto(R.string.registration_completed)) }
    SpeedhiveMaterialTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .paint(
                    painterResource(R.drawable.profile_bg),
                    contentScale = ContentScale.FillBounds
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Passing false shows the spinner. The empty lambdas mean the buttons would do nothing
            // if shown.
            RegistrationProgressPopup(steps, false, {}, {})
        }
    }
}
