/*
 * Picks what one page of a two-page pager shows from its index, with both pages drawn by
 * EventsContent2 and a view model taken from Koin. Page 0 shows event results with no click
 * handler. Page 1 shows practice sessions, opens the personal-sessions screen when a practice
 * activity is clicked, and asks its view model for a refresh. The analytics, user id and navigator
 * held by the class are shared by both pages.
 */
package com.dornevik.speedhive.activities.screens.myresults

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.myresults2.EventsContent2
import com.dornevik.speedhive.activities.screens.practice.NavOrigin
import com.dornevik.speedhive.features.myresults.EventResultsViewModel
import com.dornevik.speedhive.features.myresults.MyPracticeSessionsViewModel
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.models.practice.PracticeActivity
import org.koin.compose.viewmodel.koinViewModel

internal class MyResultsPageContent(
    private val analytics: Analytics,
    private val userId: String,
    private val rootNavigator: RootNavigator,
) {
    @Composable
    fun PagerScope.Content(page: Int) {
        // Any index other than 0 or 1 falls through and emits nothing.
        when (page) {
            0 -> {
                val viewModel =
                    koinViewModel<EventResultsViewModel>()
                EventsContent2(
                    viewModel,
                    analytics,
                    userId,
                )
            }

            1 -> {
                val viewModel =
                    koinViewModel<MyPracticeSessionsViewModel>()

                EventsContent2(
                    viewModel,
                    analytics,
                    userId,
                    { item ->
                        if (item is PracticeActivity) {
                            // Clicks on items that are not a PracticeActivity, or whose id is
                            // null, are ignored; an id of 42 gives the route "/42?origin="
                            // followed by the ordinal of NavOrigin.PERSONAL.
                            item.id?.let { activityId ->
                                rootNavigator.open(
                                    SpeedhiveScreen.PersonalSessions,
                                    "/$activityId?origin=${NavOrigin.PERSONAL.ordinal}",
                                    true,
                                )
                            }
                        }
                    },
                )

                // Runs once when the page is first composed
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so recomposition does not relaunch it; it runs again only if
                    // the page leaves composition and comes back.
                    viewModel.refreshIfLiveSessionPresent()
                }
            }
        }
    }
}
