package com.dornevik.speedhive.features.myresults

import androidx.lifecycle.viewModelScope
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.allevents.ListElement
import com.dornevik.speedhive.activities.screens.allevents.toEventUiModel
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.DateHelperWrapper
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.PracticeApi
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import com.dornevik.speedhive.viewmodels.AbstractPaginatedViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield

class MyPracticeSessionsViewModel(
    val dispatcherProvider: DispatcherProvider,
    private val networkHelper: NetworkHelper,
    private val prefs: Prefs,
    private val api: PracticeApi,
    private val dateHelper: DateHelperWrapper
) : AbstractPaginatedViewModel<ListElement>(dispatcherProvider) {

    private var liveSessionPresent = false

    init {
        launchUpdates()
    }

    /**
     * Refreshes the sessions every time the device becomes connected
     */
    private fun launchUpdates() {
        networkHelper.connectedFlow.filter { isConnected -> isConnected }
            .onEach {
                refresh()
            }
            .launchIn(viewModelScope)
    }

    override suspend fun doWork() {
        val ids = requireNotNull(prefs.userCreds?.userId)
        val trainingActivitiesInfo = api.getTrainingActivities(ids, itemsPerPage, offset)
        // A null response or a null activity list gives an empty page, but a null entry inside the
        // list throws.
        val items = trainingActivitiesInfo?.blockingFirst()?.activities?.toList()?.map {
            it!!.toEventUiModel(true, dateHelper)
        } ?: emptyList()
        // A job cancelled while the request ran stops here, before any results are used.
        yield()
        onPageLoaded(items)
        // Reflects all loaded pages, and throws ClassCastException if an item is not an
        // EventUiModel.
        liveSessionPresent = allItems.any { (it as ListElement.EventUiModel).isLive }
        contentState.value = ScreenState.Success(allItems.groupByYear())
    }

    /**
     * Refreshes the session list only if a live session is present
     * and the loading job is not active
     */
    fun refreshIfLiveSessionPresent() {
        if (liveSessionPresent) {
            // Does nothing before the first load has started, and lets a running load finish
            // instead of restarting it.
            loadingJob?.apply {
                if (!isActive) {
                    refresh()
                }
            }
        }
    }
}
