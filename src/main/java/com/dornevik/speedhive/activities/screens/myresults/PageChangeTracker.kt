/*
 * Sends the pager's current page to analytics under "MyResultsScreen", using the label that
 * analyticsList holds at that page index.
 */
package com.dornevik.speedhive.activities.screens.myresults

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.dornevik.speedhive.managers.tracking.Analytics
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class PageChangeTracker(
    private val pagerState: PagerState,
    private val analytics: Analytics,
) {
    suspend fun trackPages() {
        // Suspends until cancelled; repeated values are dropped, so each page switch is tracked
        // once, and a newer page cancels an unfinished track call.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collectLatest { page ->
            analytics.track("MyResultsScreen", analyticsList[page])
        }
    }
}
