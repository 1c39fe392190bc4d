/*
 * Loads motorized events for the saved sport, country and timespan and turns them into paginated
 * list elements. Preference flows and connectivity are combined so that changes call refresh().
 * doWork reads the current preference values, fetches one page at the current offset, converts the
 * events, passes them to onPageLoaded, and then sets the screen state from allItems.
 */
package com.dornevik.speedhive.features.events

import androidx.lifecycle.viewModelScope
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.allevents.ListElement
import com.dornevik.speedhive.activities.screens.allevents.toEventUiModel
import com.dornevik.speedhive.activities.screens.allevents.toSectionHeader
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.helpers.DateHelperWrapper
import com.dornevik.speedhive.helpers.SportHelper
import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.EventResultsApi
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import com.dornevik.speedhive.viewmodels.AbstractPaginatedViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.yield

class AllEventsViewModel(
    private val eventResultsApi: EventResultsApi,
    dispatcherProvider: DispatcherProvider,
    private val prefs: Prefs,
    private val countryHelper: CountryHelper,
    private val dateHelper: DateHelperWrapper,
    private val networkHelper: NetworkHelper,
    defaultItemsPerPage: Int? = null
): AbstractPaginatedViewModel<ListElement>(dispatcherProvider, defaultItemsPerPage) {

    init {
        launchUpdates()
    }

    /**
     * combine only emits after every source has emitted, so nothing loads until connectivity first
     * reports true; false values are filtered out, not passed on.
     */
    private fun launchUpdates() {
        // Reload whenever a preference changes, but only while connected
        combine(
            prefs.preferredSportFlow,
            prefs.preferredCountryCodeFlow,
            prefs.timespanFlow,
            networkHelper.connectedFlow.filter { it }
        ) { sport, _, _, _ ->
            paginationEnabled = sport != Sport.ALL_SPORTS
            // paginationEnabled is set before refresh(), so the reload already uses the mode for
            // the selected sport.
            refresh()
        }.launchIn(viewModelScope)
    }

    override suspend fun doWork() {
        val timespan = prefs.timespanFlow.value
        val country: Country = countryHelper.fromCountryCode(
            prefs.preferredCountryCodeFlow.value
        )
        val selectedSport = prefs.preferredSportFlow.value
        val events = eventResultsApi.getEvents(
            "motorized",
            selectedSport.apiName,
            country.alpha2,
            itemsPerPage,
            offset,
            timespan.startDate,
            timespan.endDate
        )
        // yield throws if this coroutine was cancelled while the request ran, so the results are
        // not added to the list.
        yield()

        val list = mutableListOf<ListElement>()
        // With all sports selected, events are grouped by sport and sorted by each sport's order
        // value. For example, events of sports with order 2, 1 and 2 become: header 1, its event,
        // header 2, then its two events.
        if (selectedSport == Sport.ALL_SPORTS) {
            val allSupportedSports = SportHelper.getInstance().allSportsList
            // Events whose sport is not in the supported list are dropped.
            events.filter {
                allSupportedSports.contains(it.getSport())
            }.map {
                it.toEventUiModel(!country.isAllCountries, false, dateHelper)
            }.groupBy {
                (it.backingModel!! as Event).getSport()
            }.toSortedMap { sport1, sport2 -> sport1.order.compareTo(sport2.order)  }
                .forEach { (sport, events) ->
                    list.add(sport.toSectionHeader())
                    list.addAll(events)
                }
        } else {
            list.addAll(
                events.map {
                    it.toEventUiModel(!country.isAllCountries, false, dateHelper)
                }
            )
        }
        onPageLoaded(list)

        // The state is built from allItems, not from this page's list alone.
        contentState.value = ScreenState.getState(allItems.toList())
    }
}
