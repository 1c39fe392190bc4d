/*
 * Shows a pickable list of GPS tracks driven by a CmotViewModel. The screen composable collects
 * the view model's screen state and its write-busy flow. Only when the state is a Success holding
 * a CmotScreen.SelectTrack does it pass the track list to InternalContent, which places the list
 * above a bottom button. Taps go back to the view model as callbacks, and the back arrow pops
 * navigation through RootNavigator. A ProgressPopup sits over the content and is fed the same busy
 * flow that drives the blur.
 */
package com.dornevik.speedhive.activities.screens.cmot

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.shared.ProgressPopup
import com.dornevik.speedhive.features.cmot.CmotScreen
import com.dornevik.speedhive.features.cmot.CmotViewModel
import com.dornevik.speedhive.features.cmot.TrackDto
import com.dornevik.speedhive.features.cmot.TrackType
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.SpBtnHE
import com.dornevik.speedhive.utils.extensions.BlockingProgress
import org.koin.compose.koinInject

@Composable
fun CmotSelectTrackSubScreen(
    viewModel: CmotViewModel,
    navigator: RootNavigator = koinInject()
) {

    // Reading .value from collectAsState makes this screen recompose each time the view model
    // emits a new screen state.
    val screenState = viewModel.screenState.collectAsState().value
    // Any BlockingProgress other than None counts as busy, and this one flag decides the blur
    // below.
    val isNotBusy = viewModel.isBusyWriting.collectAsState().value == BlockingProgress.None

    // Wrapping the lambdas in remember with no keys keeps the same instances across
    // recompositions, so InternalContent receives stable callbacks; they keep the viewModel
    // captured on the first composition.
    val onCreateClick = remember { { viewModel.onCreateTrackClick() } }
    val onSelectTrackClick = remember { { track: TrackDto -> viewModel.onSelectTrackClick(track) } }

    // Blur the screen only while a write is in progress
    val modifier = if (isNotBusy) Modifier else Modifier.blur(5.dp)

    val scaffoldState = rememberScaffoldState()
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                modifier = Modifier.statusBarsPadding(),
                title = {
                    Text("Select GPS track")
                },
                navigationIcon = {
                    IconButton(onClick = { navigator.popupOnly() }) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Navigation icon"
                        )
                    }
                },
                elevation = 2.dp
            )
        },
    ) { innerPadding ->

        Box(
            modifier = Modifier.padding(innerPadding)
        ) {
            // States other than Success put no list content into the Box, so only the progress
            // popup can appear.
            when (screenState) {
                is ScreenState.Success -> {
                    val value = screenState.value
                    // A Success that carries a different CmotScreen variant also renders nothing
                    // here.
                    if (value is CmotScreen.SelectTrack) {
                        InternalContent(
                            modifier = Modifier,
                            value.tracks,
                            onCreateClick = onCreateClick,
                            onSelectTrackClick = onSelectTrackClick
                        )
                    }
                }
                else -> {}
            }
            // Declared after the content inside the Box, so it draws on top of the list.
            ProgressPopup(viewModel.isBusyWriting)
        }
    }
}

@Composable
internal fun InternalContent(
    modifier: Modifier,
    items: List<TrackDto>,
    onCreateClick: () -> Unit = {},
    onSelectTrackClick: (TrackDto) -> Unit = {}
) {


    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        val (optionsRef, buttonRef) = createRefs()

        // The guideline sits at 30% of the height measured from the bottom, and the list's bottom
        // links to it, so the list gets roughly the upper 70% of the layout.
        val bottomBarrier = createGuidelineFromBottom(0.3f)

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .constrainAs(optionsRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(bottomBarrier)

                    // fillToConstraints sizes the list to exactly the span between the parent's
                    // top and the guideline, so a long track list scrolls inside that span instead
                    // of growing past it.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        ) {

            // Each track becomes one lazy item made of its name and a hairline divider, so an
            // empty list shows just the padded, empty column.
            items.forEach { track ->
                item {
                    Text(
                        text = track.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelectTrackClick.invoke(track) }
                            .padding(8.dp),
                        color = MaterialTheme.colors.onBackground
                    )
                    Divider(color = MaterialTheme.colors.onBackground, thickness = Dp.Hairline)
                }
            }
        }

        SpBtnHE(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(buttonRef) {
                    // The button is anchored only to the parent's bottom and sides, not to the
                    // list. The navigationBarsPadding applied after constrainAs lifts it above the
                    // system navigation bar.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .navigationBarsPadding(),
            text = "create GPS track",
            enabled = false,
            onClick = onCreateClick
        )
    }
}

@Preview
@Composable
private fun InternalContentPreview2() {
    // Renders three generated tracks inside the app theme; x from 1 to 3 yields names such as
    // "track 2 id 2" and ids "1" through "3".
    SpeedhiveMaterialTheme {
        InternalContent(
            modifier = Modifier,
            items = (1..3).map { x ->
                TrackDto(
                    countryAlpha3Code = "",
                    name = "track $x id $x",
                    id = "$x",
                    latitude = 50.20,
                    longitude = 5.22,
                    type = TrackType.CMOT,
                    organisationName = "",
                    url = "",
                    ownerId = "",
                    manufacturer = "",
                    model = "",
                )
            }
        )
    }
}
