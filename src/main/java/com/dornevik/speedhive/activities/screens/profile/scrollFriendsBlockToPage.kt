/*
 * Suspends while the pager animates to the given page, so it must be called from a coroutine.
 */
package com.dornevik.speedhive.activities.screens.profile

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun scrollFriendsBlockToPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
