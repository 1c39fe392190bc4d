/*
 * Loads the signed-in user's personal motorized results one page at a time and publishes them as
 * list elements grouped by year. On construction it collects the connectivity flow in
 * viewModelScope and calls refresh() on every true emission. doWork fetches a page using the base
 * class paging values, maps it with toEventUiModel, hands it to onPageLoaded and then publishes
 * allItems grouped by year.
 */
package com.dornevik.speedhive.features.myresults

import androidx.lifecycle.viewModelScope
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.allevents.ListElement
import com.dornevik.speedhive.activities.screens.allevents.toEventUiModel
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.DateHelperWrapper
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.EventResultsApi
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import com.dornevik.speedhive.viewmodels.AbstractPaginatedViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EventResultsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val networkHelper: NetworkHelper,
    private val prefs: Prefs,
    private val api: EventResultsApi,
    private val dateHelper: DateHelperWrapper
) : AbstractPaginatedViewModel<ListElement>(dispatcherProvider) {
    init {
        launchUpdates()
    }

    /**
     * Refreshes the results every time the device becomes connected
     */
    private fun launchUpdates() {
        networkHelper.connectedFlow
            .filter { isConnected -> isConnected }
            .onEach {
                refresh()
            }
            .launchIn(viewModelScope)
    }

    override suspend fun doWork() {
        // Throws IllegalArgumentException when no credentials or no user id are stored.
        val ids = requireNotNull(prefs.userCreds?.userId)
        val personalResults = api.getPersonalResults(ids,
            itemsPerPage,
            offset,
            "motorized")
            .blockingFirst()!!.toList()
        val items = personalResults.map {
            it.toEventUiModel(true, true, dateHelper)
        }
        onPageLoaded(items)
        contentState.value = ScreenState.getState(allItems.groupByYear())
    }
}
