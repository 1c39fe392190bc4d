/*
 * Launches an animated pager scroll to page 1 in the given scope; invoke returns at once while the
 * animation runs.
 */
package com.dornevik.speedhive.activities.screens.myresults

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToSecondPage(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            pagerState.animateScrollToPage(1)
        }
    }
}
