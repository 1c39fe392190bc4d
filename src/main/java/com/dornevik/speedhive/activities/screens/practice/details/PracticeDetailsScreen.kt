/*
 * Renders the lap and statistics details of practice sessions, reading loading, header and
 * screen-state flows from a Koin-provided view model and turning the screen state into an error
 * message, a loading placeholder or a lazy list. Pull-to-refresh and the first composition both
 * call model.refresh(), and the first composition also logs an analytics screen event chosen by
 * navOrigin. Horizontal scrolling is shared through SessionBlockState objects: one screen-wide
 * state for the all-sessions statistics and one per session block, whose ScrollState is handed to
 * that block's header and to each of its lap rows.
 */
package com.dornevik.speedhive.activities.screens.practice.details

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.practice.NavOrigin
import com.dornevik.speedhive.activities.screens.shared.GenericListError
import com.dornevik.speedhive.activities.screens.shared.GenericLoadingPlaceholder
import com.dornevik.speedhive.features.practice.allpractice.PracticePersonalSessionsViewModel
import com.dornevik.speedhive.managers.tracking.Analytics
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * sessionId reaches the view model only through parametersOf when Koin creates it; the screen
 * itself never reads it again.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PracticePersonalSessionsScreen(
    navOrigin: NavOrigin,
    sessionId: Long?,
    analytics: Analytics = koinInject(),
    navigator: RootNavigator = koinInject(),
    model: PracticePersonalSessionsViewModel = koinViewModel { parametersOf(sessionId) }) {

    // isLoading feeds both the pull-refresh state and the indicator, so the spinner also shows
    // during the refresh started by the LaunchedEffect below.
    val isLoading by model.isLoading.collectAsState()
    val headerState by model.headerState.collectAsState()
    // Reading .value still subscribes this composition to the flow, and copying it into a local
    // lets the when below smart-cast it.
    val screenState = model.screenState.collectAsState().value
    // A pull gesture only asks the model to reload; the indicator stops once the model sets
    // isLoading back to false.
    val pullRefreshState = rememberPullRefreshState(refreshing = isLoading, onRefresh = {
        model.refresh()
    })

    val scrollState = rememberScrollState()
    // Remembered once, so the statistics block keeps the same screen-wide ScrollState across
    // recompositions.
    val sectionBlockCombinedScrollState = remember { SessionBlockState(scrollState = scrollState) }
    // Not remembered, so a new empty map is built on every composition and filled in the Success
    // branch. The per-block ScrollStates live in the rememberScrollState calls made there, matched
    // by their position in that loop.
    val sessionBlockStates = mutableMapOf<Int, SessionBlockState>()
    val configuration = LocalConfiguration.current

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // The top bar exists only in portrait. In landscape the content takes the
                // status-bar padding itself, at the modifier below.
                TopAppBar(
                    title = {
                        TopHeaderDoubled(title = headerState.title, subtitle = headerState.subtitle)
                    },
                    modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
                    navigationIcon = {
                        IconButton(onClick = {
                            navigator.popupOnly()
                        }, content = ComposableSingletonsPracticeDetailsScreen.backIcon)
                    },
                    backgroundColor = MaterialTheme.colors.surface
                )
            }
        }) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(state = pullRefreshState)
                .padding(it)
                .then(
                    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Without a top bar in landscape, this top inset keeps the content clear
                        // of the status bar.
                        Modifier.padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                    } else {
                        Modifier
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {

            when (val value = screenState) {
                is ScreenState.Error -> {
                    // A PrivateProfileException gets its own text and icon, while every other
                    // error shows the retry text. verticalScroll makes each error view scrollable
                    // so that the pull gesture, which pullRefresh receives through nested
                    // scrolling, still works on it.
                    if (value.error is PrivateProfileException) {
                        GenericListError(
                            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                            textRes = R.string.private_profile_results,
                            iconRes = R.drawable.no_results
                        )
                    } else {
                        GenericListError(
                            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                            textRes = R.string.error_retry
                        )
                    }
                }
                is ScreenState.Loading -> {
                    GenericLoadingPlaceholder()
                }
                is ScreenState.Success -> {
                    // Entries are keyed by block nr, so if two blocks share a nr the later one
                    // replaces the earlier entry.
                    sessionBlockStates.clear()
                    value.value.filterIsInstance<SessionElement.SessionBlock>()
                        .forEach { sessionBlock ->
                            sessionBlockStates[sessionBlock.nr] =
                                SessionBlockState(
                                    scrollState = rememberScrollState()
                                )
                        }

                    LazyColumn(modifier = Modifier.fillMaxSize()) {

                        // Items are emitted in list order. For example, [AllSessionsStats,
                        // SessionBlock nr=1 with 3 laps, SessionLive] gives a stats item, a sticky
                        // header, 3 lap items, another sticky header and the trailing spacer.
                        value.value.forEachIndexed { index, practiceElement ->
                            when (practiceElement) {
                                is SessionElement.AllSessionsStats -> {
                                    item {
                                        AllSessionsStatsBlock(practiceElement, sectionBlockCombinedScrollState)
                                    }
                                }
                                is SessionElement.SessionBlock -> {
                                    // The lookup is nullable; a null state is passed through
                                    // unchanged to SessionStats, SessionTableHeader and the lap
                                    // rows.
                                    val sessionBlockState = sessionBlockStates[practiceElement.nr]

                                    stickyHeader {
                                        Surface(elevation = 2.dp) {
                                            Column(
                                                verticalArrangement = Arrangement.Top,
                                                horizontalAlignment = Alignment.Start
                                            ) {
                                                SessionStats(practiceElement, sessionBlockState)
                                                // Sorting is delegated to the model together with
                                                // the block's nr, so only that block's laps are
                                                // re-sorted.
                                                SessionTableHeader(
                                                    sessionBlockState,
                                                    practiceElement.sectionHeaders,
                                                    practiceElement.attrHeaders,
                                                    practiceElement.sortInfo,
                                                    onSort = {
                                                        model.sortSessionLapsByColumn(it, practiceElement.nr)
                                                    })
                                            }
                                        }
                                    }

                                    practiceElement.laps
                                        .forEachIndexed { index, practiceRowData ->
                                            item {
                                                // This index counts laps within the block and
                                                // shadows the outer element index, so laps 0, 2, 4…
                                                // are highlighted in every block.
                                                SessionLapRow(
                                                    state = sessionBlockState?.scrollState,
                                                    lap = practiceRowData,
                                                    highlighted = index % 2 == 0
                                                )
                                            }
                                        }
                                }
                                is SessionElement.SessionLive -> {
                                    stickyHeader {
                                        Surface(elevation = 2.dp) {
                                            // Tapping opens the live practice screen with "/"
                                            // followed by the activity id as its argument.
                                            SessionLive(practiceElement,
                                                onClick = {
                                                    navigator.open(
                                                        SpeedhiveScreen.LivePractice,
                                                        "/${practiceElement.activityId}",
                                                        false)
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                            // The spacer follows only the last element, so an empty list produces
                            // no items at all.
                            if (index == value.value.lastIndex) {
                                // Trailing item after the last element
                                item(content = ComposableSingletonsPracticeDetailsScreen.navigationBarsSpacer)
                            }
                        }
                    }
                }
                else -> {
                    // Covers every ScreenState other than Error, Loading and Success.
                    GenericListError(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), textRes = R.string.no_data_error_text)
                }
            }

            // Placed last in the Box so it is drawn above whichever content branch is showing.
            PullRefreshIndicator(isLoading, pullRefreshState, Modifier.align(Alignment.TopCenter), contentColor = MaterialTheme.colors.primary)
        }
    }

    // Keyed on Unit, so it runs when the screen enters composition and not on recomposition.
    LaunchedEffect(Unit) {
        // The initial data load goes through the same refresh as the pull gesture.
        model.refresh()
        // Only the analytics screen name differs between the two origins.
        when(navOrigin) {
            NavOrigin.PUBLIC -> {
                analytics.track("PracticePublicDetailsScreen", "Practice Public Details Screen")
            }
            NavOrigin.PERSONAL -> {
                analytics.track("PracticeDetailsScreen", "Practice Details Screen")
            }
        }
    }
}
