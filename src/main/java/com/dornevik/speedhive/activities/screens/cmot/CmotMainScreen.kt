/*
 * Shows the CMOT flow by watching the view model's screen state. A success state picks one of
 * three sub-screens from its CmotScreen value, loading shows a centered spinner, and any other
 * state shows a text line naming that state. Every sub-screen gets the same view model, so they
 * share its state and drive the flow through it.
 */
package com.dornevik.speedhive.activities.screens.cmot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.features.cmot.CmotScreen
import com.dornevik.speedhive.features.cmot.CmotViewModel
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CmotMainScreen(
    model: CmotViewModel = koinViewModel(),
) {
    // collectAsState recomposes on each new emission, so the shown branch follows the view model's
    // current state.
    when (val state = model.screenState.collectAsState().value) {
        is ScreenState.Success -> when(state.value){
            // Intro is matched by equality, while the other two cases are matched by type.
            CmotScreen.Intro -> CmotIntroSubScreen(model)
            is CmotScreen.SelectTrack -> CmotSelectTrackSubScreen(model)
            is CmotScreen.DownloadResults -> CmotGetResultsSubScreen(model)
        }
        is ScreenState.Loading -> {
            Box(
                Modifier
                    .fillMaxSize()) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
        else -> {
            // Any state other than Success or Loading ends up here, printed through its string
            // form.
            Box() {
                Text(
                    text = "noop for $state",
                    color = MaterialTheme.colors.onBackground,
                )
            }
        }
    }
}
