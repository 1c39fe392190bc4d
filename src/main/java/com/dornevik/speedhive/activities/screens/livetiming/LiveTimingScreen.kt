/*
 * Renders the live timing tab: a filter bar, then an error message, a no-data message or a lazy
 * list of events, all under pull-to-refresh. The view model exposes the loading flag, the events
 * state and the recently viewed events as flows, and each is collected here so every new value
 * recomposes the screen. Sport and Country filter clicks are sent to analytics and open a
 * selection screen, through the root navigator or a new activity. Tapping an event starts the
 * sessions activity with that event. When the screen leaves composition, the SignalR service is
 * disconnected.
 */
package com.dornevik.speedhive.activities.screens.livetiming

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.CountrySelectionActivity
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.SearchFilter
import com.dornevik.speedhive.activities.screens.shared.EventFilters
import com.dornevik.speedhive.activities.screens.shared.GenericListError
import com.dornevik.speedhive.features.live.LiveTimingViewModel
import com.dornevik.speedhive.features.live.sessions.LiveSessionsActivity
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.services.signalr.LiveTimingSignalRService
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.theme.orange
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.SpListSectionHeader
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.parceler.Parcels

/**
 * Number of placeholder rows shown while loading; each one is a LiveEventUiModel built with its
 * default values.
 */
private const val SHIMMERING_EVENTS_AMOUNT = 10

@Composable
fun LiveTimingScreen(
    model: LiveTimingViewModel = koinViewModel()
) {
    // Callers can only pass the view model; the analytics, SignalR service and navigator are
    // resolved from Koin as defaults of the private function.
    LiveTimingScreenInternal(model = model)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LiveTimingScreenInternal(
    model: LiveTimingViewModel,
    analytics: Analytics = koinInject(),
    service: LiveTimingSignalRService = koinInject(),
    navigator: RootNavigator = koinInject(),
) {

    val isLoading by model.isLoading.collectAsState()

    // The same isLoading flag drives both the spinner and the swap of list content for
    // placeholders, so a pull that calls refresh() shows both for as long as the flag stays true.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isLoading,
        onRefresh = { model.refresh() },
    )
    val listState = rememberLazyListState()
    // The screen must be hosted in a FragmentActivity, because the cast fails otherwise; this
    // activity is used to start the country selection and sessions activities.
    val activity = LocalActivity.current as FragmentActivity

    // Reading .value during composition makes the when below recompose whenever a new state is
    // emitted.
    val state = model.eventsState.collectAsState().value
    val recentlyViewedEvents = model.recentlyViewedEvents.collectAsState().value

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The Calendar filter is disabled (it shows "recent"); its clicks fall through to the
            // else branch and do nothing here.
            EventFilters(
                disabledFilters = listOf(SearchFilter.Calendar),
            ) { clickedFilter ->
                when (clickedFilter) {
                    SearchFilter.Sport -> {
                        navigator.open(SpeedhiveScreen.SportSelection, null, true)
                        analytics.trackEvent("Live Timing 2.0", "Filter Results", "Sport")
                    }

                    SearchFilter.Country -> {
                        analytics.trackEvent("Live Timing 2.0", "Filter Results", "Country")
                        activity.startActivity(CountrySelectionActivity.newIntent(activity, null))

                    }

                    else -> Unit
                }
            }
            Divider(modifier = Modifier.height(1.dp), color = list_view_divider)

        // Error and None both show GenericListError with different text; verticalScroll gives the
        // pull gesture a scrollable child, so pull-to-refresh still works on these non-list
        // states.
        when (state) {
            is LiveTimingState.Error -> GenericListError(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                textRes = R.string.error_retry,)

            LiveTimingState.None -> GenericListError(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                textRes = R.string.no_data_error_text,)

            is LiveTimingState.Events -> {
                    // listState is remembered outside the when, so the scroll position survives
                    // switching between loading and loaded content.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                    ) {
                        // While loading, even the recently viewed events are hidden; only the 10
                        // placeholders are shown.
                        if (isLoading) {
                            // Placeholder items while loading
                            repeat(SHIMMERING_EVENTS_AMOUNT) {
                                item {
                                    LiveEventItem(item = ListElement.LiveEventUiModel())
                                }
                            }
                        } else {
                            // Recently viewed elements come first, then the state's list; both go
                            // through renderListElement, so headers, hints and events can appear
                            // in either part.
                            recentlyViewedEvents.forEach { renderListElement(it, activity) }
                            state.list.forEach { renderListElement(it, activity) }
                        }
                    }
                }
            }
        }

            PullRefreshIndicator(
                refreshing = isLoading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = MaterialTheme.colors.primary,
            )

    }

    // Keyed on Unit, so the effect is set up once per entry into composition; the service is
    // disconnected whenever this screen is removed.
    DisposableEffect(Unit) {
        onDispose {
            service.disconnect()
        }
    }
}

/**
 * Turns one ListElement into LazyColumn entries: a centred hint, an event row with a divider below
 * it, or a sticky section header with a divider.
 */
private fun LazyListScope.renderListElement(element: ListElement, fragmentActivity: FragmentActivity) {
    when (element) {
        is ListElement.FooterHint -> {
            item {
                // Joins the two strings with a space into a single Text, colouring only the second
                // string orange.
                val annotatedString = buildAnnotatedString {
                    append(stringResource(id = R.string.live_sessions_message_recent))
                    append(" ")
                    withStyle(style = SpanStyle(color = orange)) {
                        append(stringResource(id = R.string.menu_events))
                    }
                }
                Text(
                    text = annotatedString,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    color = secondary_gray,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2,
                )
            }
        }

        is ListElement.LiveEventUiModel -> {
            item {
                // The clicked event is wrapped with Parceler so it can travel in the intent that
                // starts LiveSessionsActivity.
                LiveEventItem(element, onClick = { event ->
                    fragmentActivity.startActivity(
                        LiveSessionsActivity.newIntent(
                            fragmentActivity,
                            Parcels.wrap(event)
                        )
                    )
                })

                Divider(modifier = Modifier.height(1.dp), color = list_view_divider)
            }
        }

        is ListElement.SectionHeader -> {
            // A sticky header stays pinned at the top while its section's items scroll beneath it;
            // the divider is part of the pinned block.
            stickyHeader() {
                SpListSectionHeader(
                    text = stringResource(element.titleRes),
                )

                Divider(modifier = Modifier.height(1.dp), color = list_view_divider)
            }
        }
    }
}
