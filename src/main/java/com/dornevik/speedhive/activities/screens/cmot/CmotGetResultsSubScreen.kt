/*
 * Shows the results-download step of a flow driven by CmotViewModel. The screen collects the view
 * model's screen state and its busy-writing flow, and blurs the whole scaffold while a blocking
 * write is reported. It draws InternalContent only when the state is a successful DownloadResults
 * value. InternalContent shows the download percentage as a circular gauge and passes View Results
 * clicks back to viewModel.onViewResults. The top bar's back arrow calls the navigator's
 * popupOnly.
 */
package com.dornevik.speedhive.activities.screens.cmot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.shared.ProgressPopup
import com.dornevik.speedhive.features.cmot.CmotScreen
import com.dornevik.speedhive.features.cmot.CmotViewModel
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.SpBtnHE
import com.dornevik.speedhive.utils.extensions.BlockingProgress
import com.dornevik.speedhive.utils.extensions.thenIf
import org.koin.compose.koinInject

@Composable
fun CmotGetResultsSubScreen(
    viewModel: CmotViewModel,
    navigator: RootNavigator = koinInject()
) {
    // collectAsState subscribes for the lifetime of this composition, so each new screen state
    // recomposes the screen with the latest value.
    val state = viewModel.screenState.collectAsState().value
    val isBusyState: BlockingProgress? = viewModel.isBusyWriting.collectAsState().value
    // Busy means anything other than BlockingProgress.None, so a null value also counts as busy
    // and triggers the blur.
    val isBusy: Boolean = isBusyState != BlockingProgress.None
    val m = Modifier.thenIf(isBusy) { blur(5.dp) }
    val sc = rememberScaffoldState()

    Scaffold(
        modifier = m,
        scaffoldState = sc,
        topBar = {
            TopAppBar(
                title = { },
                modifier = Modifier.statusBarsPadding(),
                navigationIcon = {
                    IconButton(onClick = { navigator.popupOnly() }) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                },
                elevation = 2.dp
            )
        },
    ) { padding ->
        Box(
            modifier = Modifier.padding(padding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Loading, error or any other CmotScreen variant leaves the Box empty apart from the
            // progress popup.
            if (state is ScreenState.Success) {
                val valueHolder = state.value
                when (valueHolder) {
                    is CmotScreen.DownloadResults -> InternalContent(
                        Modifier,
                        valueHolder,
                        onViewResultsClick = { viewModel.onViewResults() }
                    )

                    else -> Unit
                }
            }
            // ProgressPopup is the last child of the Box, so it is drawn above the download
            // content. It receives the flow itself rather than the collected value.
            ProgressPopup(viewModel.isBusyWriting)
        }
    }

}

/**
 * Lays out a column with the title, the gauge and the proximity hint above a guideline. A View
 * Results button sits at the bottom of the screen and stays disabled until progress equals exactly
 * 100.
 */
@Composable
internal fun InternalContent(
    modifier: Modifier,
    state: CmotScreen.DownloadResults,
    onViewResultsClick: () -> Unit = {}
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
    ) {
        // progress
        val (ppb, viewResults) = createRefs()
        // The guideline sits 30% up from the bottom, so the progress column gets roughly the upper
        // 70% of the layout height.
        val topGuideline = createGuidelineFromBottom(0.3f)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .constrainAs(ppb) {
                    // The column is linked on all four sides, from the parent edges down to the
                    // guideline, so it is bounded by the parent and the guideline.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(topGuideline)
                    // fillToConstraints makes the column stretch to exactly the linked area,
                    // instead of wrapping its content and being centred inside it.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Downloading Results",
                modifier = Modifier.padding(8.dp),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h2,
            )
            Spacer(modifier = Modifier.height(30.dp))

            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                // progress holds an integer percent, and dividing by 100f turns it into the 0 to 1
                // fraction the indicator expects. For example, 45 becomes 0.45, which fills 45% of
                // the arc.
                CircularProgressIndicator(
                    progress = state.progress / 100f,
                    modifier = Modifier.size(250.dp),
                    color = MaterialTheme.colors.primary,
                    strokeWidth = 10.dp,
                    backgroundColor = MaterialTheme.colors.surface,
                )
                // The percentage text is aligned to the centre of the Box, so it overlaps the
                // middle of the 250dp ring.
                Text(
                    text = "${state.progress} %",
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.h1,
                    textAlign = TextAlign.Center,
                )
            }

            Spacer(modifier = Modifier.height(30.dp))

            Text(
                text = "Please keep your phone within 1 meter of the RaceLink to ensure a stable data transfer.",
                modifier = Modifier.padding(8.dp),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.body2,
            )
        }
        // bottom
        SpBtnHE(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(viewResults) {
                    // The button is pinned to the parent's bottom edge, not to the guideline, and
                    // navigationBarsPadding keeps it above the system navigation bar. Because
                    // enabled requires progress equal to 100, a value of 99 still leaves it
                    // disabled.
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .navigationBarsPadding(),
            text = "View Results",
            onClick = onViewResultsClick,
            enabled = state.progress == 100,
        )
    }
}

@Preview
@Composable
private fun InternalContentPreview2() {
    SpeedhiveMaterialTheme {

    }
}
