package com.dornevik.speedhive.features.live

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class LiveTimingViewModel: ViewModel() {
    abstract val eventsState: StateFlow<*>
    abstract val recentlyViewedEvents: StateFlow<*>
    abstract val isLoading: StateFlow<*>

    abstract fun refresh()

    companion object {
        // The analytics screen name depends on login state, so logged-out views are reported under
        // their own name.
        fun getScreenAnalyticsTag(isLoggedIn: Boolean): String {
            return if (isLoggedIn) {
                "Live Events List"
            } else {
                "Live Events List (not logged in)"
            }
        }
    }
}
