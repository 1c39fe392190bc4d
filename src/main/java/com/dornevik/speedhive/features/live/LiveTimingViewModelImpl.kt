/*
 * Keeps the live timing screen's state in three state flows: a loading flag, the list of live and
 * finished events, and a recently viewed section. A change to the preferred sport or country, or
 * the network reporting connected, calls refresh, which cancels any running load and starts a new
 * one on the IO dispatcher. A load clears all three flows, fetches events for the current
 * preferences and the stored viewed event ids, fills the recently viewed section from the
 * response, and maps the rest into headers, items and a footer. Separately, a new first entry in
 * the viewed ids preference moves the matching loaded event to the top of the recently viewed
 * section.
 */
package com.dornevik.speedhive.features.live

import androidx.lifecycle.viewModelScope
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.livetiming.ListElement
import com.dornevik.speedhive.activities.screens.livetiming.LiveTimingState
import com.dornevik.speedhive.activities.screens.livetiming.toLiveEventUiModel
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.helpers.DateHelperWrapper
import com.dornevik.speedhive.models.livetiming.Events
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.LiveTimingApi
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import timber.log.Timber

private const val TRANSITION_DELAY_MS = 200L
/**
 * Counts the section header as one of the items.
 */
private const val MAX_RECENT_ITEMS = 4

class LiveTimingViewModelImpl(
    private val liveTimingApi: LiveTimingApi,
    private val dispatcherProvider: DispatcherProvider,
    private val prefs: Prefs,
    private val networkHelper: NetworkHelper,
    private val countryHelper: CountryHelper,
    private val dateHelperWrapper: DateHelperWrapper
) : LiveTimingViewModel() {

    /**
     * Holds only the newest load, so refresh can cancel a stale request before it writes older
     * results over newer ones.
     */
    private var loadingJob: Job? = null

    private val _isLoading = MutableStateFlow(false)
    private val isLoadingFlow = _isLoading.asStateFlow()

    /**
     * Also read by the recently viewed collector to look up loaded events by id.
     */
    internal val _eventsState : MutableStateFlow<LiveTimingState> = MutableStateFlow(LiveTimingState.None)
    private val eventsStateFlow = _eventsState.asStateFlow()

    private val _recentlyViewedEvents = MutableStateFlow<List<ListElement>>(emptyList())
    private val recentlyViewedEventsFlow = _recentlyViewedEvents.asStateFlow()

    override val isLoading: StateFlow<Boolean>
        get() = isLoadingFlow

    override val eventsState: StateFlow<LiveTimingState>
        get() = eventsStateFlow

    override val recentlyViewedEvents: StateFlow<List<ListElement>>
        get() = recentlyViewedEventsFlow

    /**
     * Attached to each load coroutine, so an exception escaping it is logged here rather than
     * handled elsewhere.
     */
    private val excHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.w("exception caught in coroutine: $context")
            Timber.e(exception.localizedMessage)
        }
    }

    /**
     * Both collectors start at construction and live until viewModelScope is cleared.
     */
    init {
        launchUpdates()
        launchRecentlyViewedUpdates()
    }

    /**
     * Emissions that arrive while the state is not Events are dropped, not queued. Only the first
     * id is used. Example: with a section of [header, A, B, C] and first id B, removing B gives
     * [header, A, C], inserting at index 1 gives [header, B, A, C], and take(4) keeps all of it.
     */
    private fun launchRecentlyViewedUpdates() {
        prefs.recentlyViewedLtEvents
            .filter { _eventsState.value is LiveTimingState.Events }
            .onEach { eventIds ->
                val firsId = eventIds.firstOrNull() ?: return@onEach
                val events = (_eventsState.value as LiveTimingState.Events).list.filterIsInstance<ListElement.LiveEventUiModel>()

                val event = events.find { it.backingModel?.id == firsId } ?: return@onEach
                val newList = _recentlyViewedEvents.value.toMutableList()
                newList.removeAll { it is ListElement.LiveEventUiModel && it.backingModel?.id == firsId }

                // The header is added only to an empty list, so index 1 is always in range and
                // index 0 is taken to be the header.
                if(newList.isEmpty()) {
                    val header = ListElement.SectionHeader(R.string.recently_viewed_events_live_timing)
                    newList += header
                }

                newList.add(1, event)

                /* keep the header and at most 3 events */
                _recentlyViewedEvents.value = newList.take(MAX_RECENT_ITEMS)
            }
            .catch { Timber.e(it) }
            .launchIn(viewModelScope)
    }

    private fun launchUpdates() {
        // combine waits until every source has emitted once, and only true values of connectedFlow
        // pass, so the first load waits for a connection.
        combine(
            prefs.preferredSportFlow,
            prefs.preferredCountryCodeFlow,
            networkHelper.connectedFlow.filter { it })
        { _, _, _ ->
            refresh()
        }
            .launchIn(viewModelScope)
    }

    override fun refresh() {
        loadingJob?.cancel()
        loadingJob = loadEvents()
    }

    private fun loadEvents(): Job {
        return viewModelScope.launch(dispatcherProvider.io + excHandler) {
            // The state is set to an empty Events rather than None, so the recently viewed
            // collector still runs during a load but finds no match.
            _isLoading.value = true
            _eventsState.value = LiveTimingState.Events(emptyList())
            _recentlyViewedEvents.value = emptyList()

            val result = runCatching {
                val sport = prefs.preferredSportFlow.value
                val countryCode = countryHelper.fromCountryCode(prefs.preferredCountryCodeFlow.value)
                // The ids go to the server comma-joined, and the server's recentlyViewedEvents
                // fills the section.
                val viewedEvents = prefs.recentlyViewedLtEvents.value.joinToString(",")

                // blockingFirst blocks the IO thread until the source emits, and cancelling the
                // coroutine does not interrupt it.
                val eventsResponse = liveTimingApi.getEvents(sport.apiName, countryCode.alpha2, viewedEvents).blockingFirst()

                yield() // check if coroutine is still active before mapping the response

                updateRecentlyViewedEvents(eventsResponse)

                mapToUiModelList(eventsResponse)
            }


            // runCatching also catches a CancellationException from yield, so this check keeps a
            // superseded load from publishing Error or stale data.
            ensureActive()

            // An empty mapped list is shown as None.
            result.onSuccess { viewModels -> _eventsState.value = if(viewModels.isEmpty()) LiveTimingState.None else LiveTimingState.Events(viewModels)  }
            result.onFailure { Timber.e(it); _eventsState.value = LiveTimingState.Error(it) }

            // Keeps the loading flag on briefly after the new state appears. A load cancelled here
            // leaves the flag true, but the load that replaced it sets the flag itself.
            delay(TRANSITION_DELAY_MS)
            _isLoading.value = false
        }
    }

    /**
     * Example: two live events and no finished ones give [live header, L1, L2, FooterHint]. If
     * both lists are empty, the result is empty and has no footer.
     */
    private fun mapToUiModelList(events: Events) : List<ListElement> {
        val elements = mutableListOf<ListElement>()
        if(events.liveEvents.isNotEmpty()) {
            elements += ListElement.SectionHeader(R.string.live_events)
            elements += events.liveEvents.map { liveEvent -> liveEvent.toLiveEventUiModel(dateHelperWrapper) }
        }
        if(events.finishedEvents.isNotEmpty()) {
            elements += ListElement.SectionHeader(R.string.recently_finished_live_events)
            elements += events.finishedEvents.map { liveEvent -> liveEvent.toLiveEventUiModel(dateHelperWrapper) }
        }
        if(elements.isNotEmpty()) {
            elements += ListElement.FooterHint
        }

        return elements
    }

    /**
     * Replaces the whole section, leaving it empty when the response has no recently viewed
     * events.
     */
    private fun updateRecentlyViewedEvents(events: Events) {
        val elements = mutableListOf<ListElement>()
        if(events.recentlyViewedEvents.isNotEmpty()) {
            elements += ListElement.SectionHeader(R.string.recently_viewed_events_live_timing)
            elements += events.recentlyViewedEvents.map { liveEvent -> liveEvent.toLiveEventUiModel(dateHelperWrapper) }
        }

        _recentlyViewedEvents.value = elements
    }

}
