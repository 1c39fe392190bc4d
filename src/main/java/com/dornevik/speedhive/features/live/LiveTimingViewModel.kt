/*
 * Declares what a live-events screen exposes as StateFlows, plus a refresh action, and leaves how
 * they are filled to subclasses.
 */
package com.dornevik.speedhive.features.live

import androidx.lifecycle.ViewModel
import com.dornevik.speedhive.activities.screens.livetiming.ListElement
import com.dornevik.speedhive.activities.screens.livetiming.LiveTimingState
import kotlinx.coroutines.flow.StateFlow

abstract class LiveTimingViewModel: ViewModel() {
    abstract val eventsState: StateFlow<LiveTimingState>
    abstract val recentlyViewedEvents: StateFlow<List<ListElement>>
    abstract val isLoading: StateFlow<Boolean>

    abstract fun refresh()

    companion object {
        // Picks the analytics screen tag by login state, so logged-out visits are counted under a
        // separate name.
        fun getScreenAnalyticsTag(isLoggedIn: Boolean): String {
            return if (isLoggedIn) {
                "Live Events List"
            } else {
                "Live Events List (not logged in)"
            }
        }
    }
}
