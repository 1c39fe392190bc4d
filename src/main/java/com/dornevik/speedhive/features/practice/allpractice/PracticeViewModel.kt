/*
 * Loads practice locations for the user's preferred sport, country and track status, and exposes
 * them as a screen state flow. At construction it watches the three preference flows together with
 * network connectivity and calls refresh() whenever any of them changes, but only once a connected
 * value has arrived. doWork reads the current preference values, fetches locations from the
 * repository and turns them into list elements, grouped under sport headers when all sports are
 * chosen. The result becomes None for an empty list, Success for a list with items, or Error for a
 * failure.
 */
package com.dornevik.speedhive.features.practice.allpractice

import androidx.lifecycle.viewModelScope
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.practice.PracticeListElement
import com.dornevik.speedhive.activities.screens.practice.TrackStatus
import com.dornevik.speedhive.activities.screens.practice.toPracticeItemUi
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.helpers.SportHelper
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.PracticeRepository
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import com.dornevik.speedhive.viewmodels.AbstractBaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.yield
import timber.log.Timber

class PracticeViewModel(
    val practiceRepository: PracticeRepository,
    dispatcherProvider: DispatcherProvider,
    private val prefs: Prefs,
    private val networkHelper: NetworkHelper,
    private val countryHelper: CountryHelper
) : AbstractBaseViewModel<List<PracticeListElement>>(dispatcherProvider) {

    private val _practiceState =
        MutableStateFlow<ScreenState<List<PracticeListElement>>>(ScreenState.None)
    override val screenState: StateFlow<ScreenState<List<PracticeListElement>>> =
        _practiceState.asStateFlow()

    init {
        launchUpdates()
    }

    private fun launchUpdates() {
        // combine emits only after every source has emitted at least once, and the filter drops
        // false values, so no refresh runs until the network reports connected; a later disconnect
        // emits nothing.
        combine(
            prefs.preferredSportFlow,
            prefs.preferredCountryCodeFlow,
            prefs.preferredTrackStatus,
            networkHelper.connectedFlow.filter { it },
        ) { _: Sport, _: String, _: TrackStatus, _: Boolean ->
            refresh()
        }.launchIn(viewModelScope)
    }

    override suspend fun doWork() {
        // Clears any previous list as the load begins.
        _practiceState.value = ScreenState.Success(emptyList())
        runCatching {
            val preferredSport = prefs.preferredSportFlow.value
            val preferredCountry =
                countryHelper.fromCountryCode(prefs.preferredCountryCodeFlow.value)
            val preferredTrackStatus = prefs.preferredTrackStatus.value

            val response = practiceRepository.getLocations(
                preferredSport.apiName,
                preferredCountry.alpha2,
                preferredTrackStatus.apiName
            )
            // Cancellation checkpoint after the network call, so a superseded load stops before
            // building the list.
            yield()
            val list = mutableListOf<PracticeListElement>()
            if (preferredSport == Sport.ALL_SPORTS) {
                val allowAllSport = SportHelper.getInstance().allSportsList
                // Locations whose sport is not in the all-sports list are dropped.
                val locationPracticeItems: List<PracticeListElement.PracticeItemUi> =
                    response.locations.filter { practice -> allowAllSport.contains(Sport.fromApiName(practice.sport)) }
                        .map {practiceItem -> practiceItem.toPracticeItemUi(countryHelper) }
                // Groups items by sport and orders the groups by sport.order; for example, a sport
                // with order 1 and one with order 2 give the order-1 header and its items first,
                // then the other.
                val sortedLocations = locationPracticeItems.groupBy { practiceItem -> practiceItem.sport }
                    .toSortedMap(compareBy { sport -> sport.order })
                sortedLocations.forEach { sportLocation ->
                    list.add(PracticeListElement.SectionHeader(sportLocation.key.toString()))
                    val sportPracticeElements = sportLocation.value.map { element -> element }
                    list.addAll(sportPracticeElements)
                }
            } else {
                // Any other sport keeps the repository's order, with no headers.
                val items = response.locations.map{ practiceItem -> practiceItem.toPracticeItemUi(countryHelper) }
                list.addAll(items)
            }
            list
        }.onSuccess { list ->
            if (list.isEmpty()) {
                // An empty result shows None rather than an empty Success.
                _practiceState.value = ScreenState.None
            } else {
                _practiceState.value = ScreenState.Success(list)
            }
        }.onFailure {
            // A load cancelled by a newer refresh stops here instead of showing an error.
            yield()
            Timber.e(it)
            _practiceState.value = ScreenState.Error(it)
        }
        delay(200)
    }

}
