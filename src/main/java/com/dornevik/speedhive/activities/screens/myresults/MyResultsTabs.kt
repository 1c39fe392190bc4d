/*
 * Emits the two tabs above the my-results pager. Each tab is marked selected while the pager's
 * current page equals its index, 0 or 1. Clicking a tab hands the coroutine scope and pager state
 * to a callback named for the page it scrolls to.
 */
package com.dornevik.speedhive.activities.screens.myresults

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dornevik.speedhive.R
import kotlinx.coroutines.CoroutineScope

internal class MyResultsTabs(
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
) {
    @Composable
    fun Content() {
        Tab(
            selected = pagerState.currentPage == 0,
            onClick = remember(coroutineScope, pagerState) {
                ScrollToFirstPage(coroutineScope, pagerState)
            },
            text = {
                Text(stringResource(R.string.event_results))
            },
        )

        Tab(
            selected = pagerState.currentPage == 1,
            onClick = remember(coroutineScope, pagerState) {
                ScrollToSecondPage(coroutineScope, pagerState)
            },
            text = {
                Text(stringResource(R.string.personal_sessions))
            },
        )
    }
}
