/*
 * Loads the activities held at one location page by page and exposes them as grouped list content,
 * a track header and a pagination footer. The constructor subscribes to the timespan preference,
 * so each emission clears the accumulated items and resets the page counter before the base
 * refresh runs. doWork fetches the location for the header and then one page of activities at an
 * offset derived from currentPage. It appends that page to allItemsList and regroups the whole
 * list by start date. loadNextPage advances currentPage and starts another load only when none is
 * running.
 */
package com.dornevik.speedhive.features.practice.allpractice

import androidx.lifecycle.viewModelScope
import com.dornevik.speedhive.activities.screens.FooterState
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.practice.trackoverview.TrackHeader
import com.dornevik.speedhive.activities.screens.practice.trackoverview.toActivityShortInfo
import com.dornevik.speedhive.activities.screens.practice.trackoverview.toTrackHeader
import com.dornevik.speedhive.activities.screens.practice.trackoverview.TrackOverviewElement
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.helpers.DateHelperWrapper
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.PracticeRepository
import com.dornevik.speedhive.viewmodels.AbstractBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield
import timber.log.Timber

private const val ITEMS_PER_PAGE_50 = 50

class TrackOverviewModel(
    private val locationId: Int?,
    private val practiceRepository: PracticeRepository,
    val dispatcherProvider: DispatcherProvider,
    private val countryHelper: CountryHelper,
    private val prefs: Prefs,
    private val dateHelperWrapper: DateHelperWrapper,
    private val itemsPerPage: Int = ITEMS_PER_PAGE_50
) : AbstractBaseViewModel<List<TrackOverviewElement>>(dispatcherProvider) {

    private val _contentState =
        MutableStateFlow<ScreenState<List<TrackOverviewElement>>>(ScreenState.None)
    private val _headerState = MutableStateFlow<TrackHeader?>(null)
    private val _footerState = MutableStateFlow<FooterState>(FooterState.None.INSTANCE)
    /**
     * Every item loaded since the last refresh, kept ungrouped so each new page can be regrouped
     * together with the earlier ones.
     */
    private val allItemsList = mutableListOf<TrackOverviewElement.ActivityShortInfo>()
    /**
     * One-based page index; refresh resets it to 1, and a failed later page steps it back by one.
     */
    private var currentPage = 1

    override val screenState: StateFlow<ScreenState<List<TrackOverviewElement>>> = _contentState.asStateFlow()
    val headerState = _headerState.asStateFlow()
    val footerState = _footerState.asStateFlow()

    private fun launchUpdates() {
        // Each timespan emission restarts loading from the first page.
        prefs.timespanFlow.onEach {
            refresh()
        }.launchIn(viewModelScope)
    }

    override fun refresh() {
        allItemsList.clear()
        currentPage = 1
        super.refresh()
    }

    override suspend fun doWork() {
        // set footer state directly to loading, start call API to get the content with existing data set
        _footerState.value = FooterState.LoadingNext.INSTANCE
        // Already loaded items stay visible while the next page loads; right after a refresh this
        // list is empty.
        _contentState.value = ScreenState.Success(allItemsList)
        runCatching {
            // A null id throws inside runCatching, so it ends in the error state rather than
            // escaping doWork.
            val locationId =
                locationId ?: throw IllegalArgumentException("location id should not be null")
            val locationInfo = practiceRepository.getLocationById(locationId)
            // assign header info
            _headerState.value = locationInfo.toTrackHeader(countryHelper)

            // Offset of the first item on this page; for example, page 3 with 50 items per page
            // skips 100.
            val skip: Int = itemsPerPage * (currentPage - 1)
            // call API to get location activities
            val activitiesResponse = practiceRepository.getActivities(
                locationId,
                null,
                limit = itemsPerPage,
                offset = skip
            )
            // A load cancelled at this point goes to onFailure before anything is appended.
            yield()
            return@runCatching activitiesResponse.activities.map {
                it.toActivityShortInfo(dateHelperWrapper)
            }
        }.onSuccess { activities ->
            allItemsList.addAll(activities)
            if (allItemsList.isNotEmpty()) {
                val newList = mutableListOf<TrackOverviewElement>()
                // groupBy keeps keys in first-seen order, so sections follow the response order.
                // Items that share a start date all go under the first header for that date, even
                // when they are not adjacent.
                val groupedByDateList =
                    allItemsList.groupBy { it.startDate }
                groupedByDateList.forEach { (dateText, activityShortInfo) ->
                    newList.add(TrackOverviewElement.SectionHeader(dateText))
                    newList.addAll(activityShortInfo)
                }
                _contentState.value = ScreenState.Success(newList)
                _footerState.value =
                    if (activities.isEmpty()) {
                        FooterState.EndOfList.INSTANCE
                    } else {
                        // A full page suggests more may follow, while a short one, such as 37 of
                        // 50, ends the list.
                        if (activities.size == itemsPerPage)
                            FooterState.LoadingNext.INSTANCE
                        else
                            FooterState.EndOfList.INSTANCE
                    }
            } else {
                // The empty state carries the preferred sport as text and the title resource of
                // the preferred track status.
                _contentState.value = ScreenState.Empty(
                    Pair(
                        prefs.preferredSportFlow.value.toString(),
                        prefs.preferredTrackStatus.value.titleRes
                    )
                )
                _footerState.value = FooterState.None.INSTANCE
            }
        }.onFailure { exception ->
            // A load cancelled by a newer refresh stops here instead of showing an error.
            yield()
            Timber.e(exception)
            if (allItemsList.isEmpty()) {
                _contentState.value = ScreenState.Error(exception)
                _footerState.value = FooterState.None.INSTANCE
            } else {
                // The page that failed is fetched again on the next call.
                if (currentPage > 1) currentPage -= 1
                _footerState.value = FooterState.Error.INSTANCE
            }
        }

        // Reached after both the success and the failure path.
        _isLoading.value = false
    }

    fun loadNextPage() {
        // Stops two loads from advancing the page at the same time.
        if (loadingJob?.isActive == true) {
            return
        }
        currentPage = currentPage + 1
        loadingJob = performLoadingJob()
    }

    init {
        launchUpdates()
    }
}
