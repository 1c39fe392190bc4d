/*
 * Builds the all-events screen: a filter bar, a divider, then a paginated list driven by the view
 * model. Tapping a filter branches on SearchFilter to open sport selection, the country activity
 * or a date dialog, logging an analytics event each time; other filters do nothing. The list shows
 * either event rows, which open the sessions activity when clicked, or sticky section headers.
 * While the view model's state is Loading, the list scrolls back to its first item. Every
 * dependency defaults to Koin injection, so callers may pass their own.
 */
package com.dornevik.speedhive.activities.screens.allevents

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.CountrySelectionActivity
import com.dornevik.speedhive.activities.SessionsActivity
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.SearchFilter
import com.dornevik.speedhive.activities.screens.shared.EventFilters
import com.dornevik.speedhive.activities.screens.shared.PaginationLazyColumn
import com.dornevik.speedhive.features.events.AllEventsViewModel
import com.dornevik.speedhive.fragments.DatePickerFragment
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.widgets.SpListSectionHeader
import com.dornevik.speedhive.utils.doNothingHere

const val ALL_EVENTS_ANALYTICS_TAG = "All Events Screen"
/**
 * Used as the action for every filter tap, with the filter name ("Sport", "Country", "Date") as
 * the label.
 */
const val FILTER_RESULTS = "Filter Results"

@Composable
fun AllEventsScreen(
    model: AllEventsViewModel = koinViewModel(),
    prefs: Prefs = koinInject(),
    analytics: Analytics = koinInject(),
    navigator: RootNavigator = koinInject()
) {
    // collectAsState recomposes the screen on each state change; refreshing is true only when the
    // state equals ScreenState.Loading.
    val refreshing = model.screenState.collectAsState().value == ScreenState.Loading
    // The host must be a FragmentActivity, because the date dialog is shown through its
    // supportFragmentManager; any other host makes this cast throw.
    val activity = LocalActivity.current as FragmentActivity
    val lazyListState = rememberLazyListState()
    // Keyed on Unit and placed inside the if, the effect runs once each time refreshing becomes
    // true. It leaves the composition when refreshing turns false, so the next Loading state
    // starts it again.
    if (refreshing) {
        // Jump back to the top while the list reloads
        LaunchedEffect(Unit) { lazyListState.scrollToItem(0) }
    }
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            EventFilters(
                onClick = { filter ->
                    when (filter) {
                        SearchFilter.Sport -> {
                            navigator.open(SpeedhiveScreen.SportSelection, null, true)
                            analytics.trackEvent("Event Results", FILTER_RESULTS, "Sport")
                        }
                        SearchFilter.Country -> {
                            analytics.trackEvent("Event Results", FILTER_RESULTS, "Country")
                            activity.startActivity(CountrySelectionActivity.newIntent(activity, null))
                        }
                        SearchFilter.Calendar -> {
                            analytics.trackEvent("Event Results", FILTER_RESULTS, "Date")
                            // The timespan is read once at tap time through .value, so the dialog
                            // opens with the current value rather than following later changes.
                            DatePickerFragment.newInstance(prefs.timespanFlow.value.toString())
                                .apply { show(activity.supportFragmentManager, "dialog") }
                        }
                        else -> doNothingHere()
                    }
                }
            )
            Divider(modifier = Modifier.height(1.dp), color = list_view_divider)
            PaginationLazyColumn(
                viewModel = model,
                listState = lazyListState,
                endOfListString = R.string.events_all_sports_footer,
                shimmeringContent = { CircularProgressIndicator() },
                elementContent = { element ->
                    when (element) {
                        is ListElement.EventUiModel -> {
                            // The row and its divider form one lazy item, so they always scroll
                            // together.
                            item {
                                EventItem(
                                    element,
                                    onEventClick = { parcelable ->
                                        if (parcelable is Event) {
                                            handleEventClick(analytics, parcelable, activity)
                                        }
                                    }
                                )
                                Divider(modifier = Modifier.height(1.dp), color = list_view_divider)
                            }
                        }
                        is ListElement.SectionHeader -> {
                            // The header and its divider are pinned at the top together until the
                            // next section header replaces them.
                            stickyHeader {
                                SpListSectionHeader(text = element.title)
                                Divider(modifier = Modifier.height(1.dp), color = list_view_divider)
                            }
                        }
                    }
                })
        }
    }
}

/**
 * Records the click under the event's name, logs the event id and name as separate entries, then
 * starts the sessions activity with the id, the Event itself and an empty string.
 */
private fun handleEventClick(analytics: Analytics, event: Event, activity: FragmentActivity) {
    analytics.trackEvent(
        "Event Results",
        "Click Event Results List Item",
        event.name
    )
    analytics.log("Event Id", event.id.toString())
    analytics.log("Event Name", event.name)
    activity.startActivity(SessionsActivity.newIntent(activity, event.id, event, ""))
}
