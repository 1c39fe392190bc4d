/*
 * Feeds the home screen from two independent sources, each collected in viewModelScope. Whenever
 * the login state emits true, a load runs: doWork fetches personal motorized results and practice
 * activities in parallel, merges and sorts them, and publishes up to three items to screenState.
 * Separately, recently viewed events from prefs are mapped into footerState. doWork records
 * whether any loaded item is live, which refreshIfLiveSessionPresent later reads to decide whether
 * to refresh.
 */
package com.dornevik.speedhive.features.home

import androidx.lifecycle.viewModelScope

import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.allevents.ListElement
import com.dornevik.speedhive.activities.screens.allevents.toEventUiModel
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.DateComparator
import com.dornevik.speedhive.helpers.DateHelperWrapper
import com.dornevik.speedhive.managers.AuthenticationManager
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.practice.PracticeActivity
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.EventResultsApi
import com.dornevik.speedhive.services.api.PracticeApi
import com.dornevik.speedhive.viewmodels.AbstractBaseViewModel

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Used both as the page size of the results request and as the cap on the merged list, so at most
 * three items reach screenState.
 */
private const val MAX_ITEMS_TO_SHOW = 3

class HomeViewModel(
    val dispatcherProvider: DispatcherProvider,
    private val eventsResultsApi: EventResultsApi,
    private val practiceApi: PracticeApi,
    private val prefs: Prefs,
    private val dateHelper: DateHelperWrapper,
    private val authManager: AuthenticationManager
) : AbstractBaseViewModel<List<ListElement>>(dispatcherProvider) {

    companion object {
        /**
         * Picks the analytics tag from the login flag alone.
         */
        fun getScreenAnalyticsTag(loggedIn: Boolean) =
            if (loggedIn) "Home Screen" else "Home Screen Logged Out"
    }

    /**
     * Only assigned after a load finishes mapping, so a failed load leaves the previous value in
     * place.
     */
    private var liveSessionPresent = false

    private val _screenState = MutableStateFlow<ScreenState<List<ListElement>>>(ScreenState.None)
    override val screenState = _screenState.asStateFlow()

    private val _footerState = MutableStateFlow<ScreenState<List<ListElement>>>(ScreenState.None)
    val footerState = _footerState.asStateFlow()

    init {
        launchUpdates()
    }

    private fun launchUpdates() {
        // Reload whenever the user becomes logged in
        authManager.loggedInState
            .filter { it }
            .onEach { performLoadingJob() }
            .launchIn(viewModelScope)

        // Each emission replaces the footer state, so the footer always mirrors the latest stored
        // list.
        prefs.recentlyViewedEvents
            .onEach { items ->
                val updateItems = items.map {
                    it.toEventUiModel(
                        false,
                        false,
                        dateHelper
                    )
                }
                // An empty list becomes None rather than an empty Success.
                _footerState.value =
                    if (updateItems.isEmpty()) ScreenState.None else ScreenState.Success(updateItems)
            }
            .catch { _footerState.value = ScreenState.Error(it) }
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }

    override fun onErrorInWork(exc: Throwable) {
        _screenState.value = ScreenState.Error(exc)
    }

    /**
     * Sets Loading first, then replaces it with None or Success; any exception thrown here is
     * reported through onErrorInWork.
     */
    override suspend fun doWork() {
        coroutineScope {
            _screenState.value = ScreenState.Loading

            // Throws IllegalArgumentException when there are no stored credentials or the userId
            // is null.
            val userId = requireNotNull(prefs.userCreds?.userId)

            // Both requests start before either is awaited, so they run concurrently;
            // blockingFirst holds the coroutine's thread until the first RxJava emission arrives.
            val resultsDeferred = async {
                eventsResultsApi.getPersonalResults(
                    userId = userId,
                    size = MAX_ITEMS_TO_SHOW,
                    from = 0,
                    activityType = "motorized"
                )
                    .blockingFirst()
            }

            val activitiesDeferred = async {
                // Fails if the API returns no observable or its first value is null.
                requireNotNull(practiceApi.getTrainingActivities(userId)?.blockingFirst())
            }

            val results = resultsDeferred.await()
            val activities = activitiesDeferred.await().activities

            // Merge results and activities, keep the three most recent
            val activitiesAndResults = results!! + activities!!
            // Example: three results plus two activities give five items; DateComparator orders
            // them and the first three are kept.
            val sorted = activitiesAndResults.toMutableList()
            sorted.sortWith(DateComparator())
            val firstThree = sorted.take(MAX_ITEMS_TO_SHOW)
            // Elements that are neither Event nor PracticeActivity are dropped, so fewer than
            // three items can result.
            val items = firstThree.mapNotNull {
                when (it) {
                    is Event -> (it.toEventUiModel(
                        false,
                        true,
                        dateHelper
                    ))

                    is PracticeActivity -> (it.toEventUiModel(true, dateHelper))
                    else -> null
                }
            }

            liveSessionPresent = items.any { it.isLive }

            _screenState.value =
                if (items.isEmpty()) ScreenState.None else ScreenState.Success(items)
        }
    }

    fun refreshIfLiveSessionPresent() {
        // A null loadingJob yields null, which is not equal to false, so no refresh happens until
        // a job exists and has finished.
        if (liveSessionPresent && loadingJob?.isActive == false) {
            refresh()
        }
    }
}
