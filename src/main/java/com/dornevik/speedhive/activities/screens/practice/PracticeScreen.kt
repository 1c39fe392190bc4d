/*
 * Shows a list of practice events with a row of filter buttons, pull-to-refresh and a dialog for
 * picking a track status. The view model's `isLoading` and `screenState` flows and the stored
 * track-status preference are collected as Compose state, so any change to them recomposes the
 * screen. Filter clicks either start an activity, navigate through the root navigator, or open the
 * track dialog, and each click is logged to analytics. A successful state shows items under sticky
 * section headers, or shimmer placeholders while loading. Error and empty states show a scrollable
 * message instead.
 */
package com.dornevik.speedhive.activities.screens.practice

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.CountrySelectionActivity
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.SearchFilter
import com.dornevik.speedhive.activities.screens.shared.EventFilters
import com.dornevik.speedhive.activities.screens.shared.GenericListError
import com.dornevik.speedhive.features.practice.allpractice.PracticeViewModel
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.ui.theme.app_primary_black
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs
import com.dornevik.speedhive.ui.widgets.SpListSectionHeader
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Number of placeholder rows shown in place of the real list while a load is in progress.
 */
private const val SHIMMERING_EVENTS_AMOUNT = 10

/**
 * All four dependencies come from Koin by default, so tests or previews can pass their own.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PracticeScreen(
    model: PracticeViewModel = koinViewModel(),
    analytics: Analytics = koinInject(),
    prefs: Prefs = koinInject(),
    navigator: RootNavigator = koinInject(),
) {
    val isLoading by model.isLoading.collectAsState()
    // The pull state takes `isLoading` as its refreshing flag, so the indicator also spins for
    // loads that were not started by a pull.
    val pullRefreshState = rememberPullRefreshState(isLoading, { model.refresh() })
    // The screen must be hosted in a `FragmentActivity`, or this cast throws at composition.
    val activity = LocalActivity.current as FragmentActivity
    // Remembered here so the scroll position survives recompositions, such as a change of
    // `isLoading`.
    val lazyState = rememberLazyListState()
    val screenState by model.screenState.collectAsState()

    // Dialog visibility is local UI state only and resets to closed when the screen leaves
    // composition.
    var isTrackSheetOpen by remember {
        mutableStateOf(false)
    }

    // The selected track status lives in prefs, so the dialog reads its current option from this
    // flow and writes changes back with `saveTrackStatus`.
    val trackStatus by prefs.preferredTrackStatus.collectAsState()

    // Only these three filters are offered, and the `when` below has branches for exactly these.
    val availableFilters = listOf(
        SearchFilter.Sport,
        SearchFilter.Country,
        SearchFilter.Track,
    )

    // Fades in with the default tween and fades out faster, in 100 ms.
    AnimatedVisibility(
        visible = isTrackSheetOpen,
        enter = fadeIn(animationSpec = tween()),
        exit = fadeOut(animationSpec = tween(100)),
    ) {
        val currentTrackOption = TrackFilterOption(trackStatus)
        // The fixed order of these entries is the order passed to the dialog.
        val options = listOf(
            TrackFilterOption(TrackStatus.ALL_TRACKS),
            TrackFilterOption(TrackStatus.OFFLINE),
            TrackFilterOption(TrackStatus.ONLINE),
            TrackFilterOption(TrackStatus.ACTIVE)
        )
        // Selecting an option only saves it. The dialog is closed solely through
        // `onDismissRequest`, which clears the local flag.
        SpeedhiveDialogs.GenericListDialog(
            modifier = Modifier.background(app_primary_black),
            options = options,
            option = currentTrackOption,
            onDismissRequest = {
                isTrackSheetOpen = false
            },
            onOptionSelected = {
                prefs.saveTrackStatus(it.trackStatus)
            }
        )
    }

    // The box stacks the pull indicator over the column so it can sit at the top centre.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.run {
                // Pull-to-refresh is attached to the whole column. The error and empty messages
                // scroll vertically, so the gesture also works on them instead of the list.
                fillMaxSize()
                    .pullRefresh(pullRefreshState)
            },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            EventFilters(
                filters = availableFilters,
                onClick = { clickedFilter ->
                    when (clickedFilter) {
                        // Country selection runs in a separate activity, and the event is logged
                        // before that activity starts.
                        SearchFilter.Country -> {
                            analytics.trackEvent(
                                "Practice Results",
                                "Filter Results",
                                "Country"
                            )
                            activity.startActivity(CountrySelectionActivity.newIntent(activity, null))
                        }
                        SearchFilter.Sport -> {
                            // Opens sport selection with no path argument, then logs the filter
                            // click.
                            navigator.open(
                                SpeedhiveScreen.SportSelection,
                                null,
                                true
                            )
                            analytics.trackEvent("Practice Results", "Filter Results", "Sport")
                        }
                        SearchFilter.Track -> {
                            // Only flips the local flag; the `AnimatedVisibility` block above
                            // reacts by showing the dialog.
                            isTrackSheetOpen = true
                            analytics.track("TrackStatusPopupScreen", "Track Status Popup Screen")
                        }
                        else -> {}
                    }
                })

            Divider(
                Modifier
                    .height(1.dp),
                color = list_view_divider
            )

            // Copying the delegated state into a local `val` lets the branches smart-cast it to
            // each `ScreenState` subtype.
            when (val state = screenState) {
                is ScreenState.Success -> {
                    val events = state.value
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        state = lazyState
                    ) {
                        // While loading, all ten shimmer rows replace the event list, even if
                        // events from an earlier load are present.
                        if (isLoading) {
                            repeat(SHIMMERING_EVENTS_AMOUNT) {
                                item {
                                    PracticeShimmerItem()
                                }
                            }
                        } else {
                            // Each element becomes its own lazy entry in list order, so headers
                            // and items must already be sorted into sections by the view model.
                            events.forEach { element ->
                                when (element) {
                                    is PracticeListElement.PracticeItemUi -> {
                                        item {
                                            // The callback ignores its `id` argument and builds
                                            // the path from `locationId` instead. For example, a
                                            // `locationId` of 42 opens the track overview at
                                            // "/42".
                                            PracticeItem(
                                                item = element,
                                                onClick = { id ->
                                                    navigator.open(
                                                        SpeedhiveScreen.TrackOverview,
                                                        "/${element.locationId}",
                                                        true
                                                    )
                                                })
                                            // The divider sits inside the same lazy item, so it
                                            // scrolls and is recycled together with its row.
                                            Divider(
                                                Modifier
                                                    .height(1.dp),
                                                color = list_view_divider
                                            )
                                        }
                                    }
                                    is PracticeListElement.SectionHeader -> {
                                        // Each header stays pinned to the top until the next
                                        // header scrolls up and replaces it.
                                        stickyHeader {
                                            SpListSectionHeader(text = element.title)
                                            Divider(
                                                Modifier
                                                    .height(1.dp),
                                                color = list_view_divider
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                is ScreenState.Error -> {
                    // An error shows a retry message; the pull gesture on the column is the way to
                    // reload.
                    GenericListError(
                        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        textRes = R.string.error_retry
                    )
                }
                is ScreenState.None -> {
                    // The `None` state shows the no-data message.
                    GenericListError(
                        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        textRes = R.string.no_data_error_text
                    )
                }
                else -> {}
            }
        }

        // Placed after the column in the box so it draws above the list, and driven by the same
        // `isLoading` value as the pull state.
        PullRefreshIndicator(
            isLoading,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
            contentColor = MaterialTheme.colors.primary
        )
    }
}
