/*
 * Builds the home screen as one vertically scrolling column over a cropped background image, with
 * a pull-to-refresh indicator stacked on top. What it shows depends on the authentication
 * manager's logged-in state. Signed-in users get their results section, driven by
 * `homeViewModel.screenState`, an optional GPS hero card, the news feed and a "recently viewed"
 * footer driven by `footerState`. Signed-out users get a login prompt and then the news feed. Taps
 * either go through `RootNavigator` routes, go through `openEvent`, or start
 * `ArticleDetailsActivity` directly.
 */
package com.dornevik.speedhive.activities.screens.home

import android.os.Parcelable
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.ArticleDetailsActivity
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.allevents.EventItem
import com.dornevik.speedhive.activities.screens.allevents.ListElement
import com.dornevik.speedhive.activities.screens.openEvent
import com.dornevik.speedhive.activities.screens.practice.NavOrigin
import com.dornevik.speedhive.activities.screens.shared.GenericListError
import com.dornevik.speedhive.features.home.HomeViewModel
import com.dornevik.speedhive.features.rss.MotorSportItem
import com.dornevik.speedhive.features.rss.RssFeedViewModel
import com.dornevik.speedhive.features.rss.screens.RssFeedComponent
import com.dornevik.speedhive.helpers.ActivityHelper
import com.dornevik.speedhive.managers.AuthenticationManager
import com.dornevik.speedhive.managers.Feature
import com.dornevik.speedhive.managers.FeatureManager
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.models.practice.PracticeActivity
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.widgets.SpListSectionHeader
import com.dornevik.speedhive.ui.widgets.TextActionArrow
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Every dependency defaults to a Koin-provided instance, so callers normally pass nothing and
 * tests or previews can pass their own.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    navigator: RootNavigator = koinInject(),
    homeViewModel: HomeViewModel = koinViewModel(),
    rssFeedViewModel: RssFeedViewModel = koinViewModel(),
    authenticationManager: AuthenticationManager = koinInject(),
    analytics: Analytics = koinInject(),
    featureManager: FeatureManager = koinInject(),
) {
    // The same `isLoading` flag feeds both the refresh state and the indicator at the bottom, so
    // the spinner follows the view model rather than the gesture.
    val isLoading by homeViewModel.isLoading.collectAsState()
    // The column passes `isLoggedIn` as the `pullRefresh` enabled flag, so this refresh callback
    // can only be reached by a signed-in user.
    val refreshState = rememberPullRefreshState(
        refreshing = isLoading,
        onRefresh = { homeViewModel.refresh() }
    )

    // Changing this flag recomposes the whole column and switches between the signed-in layout and
    // the login prompt.
    val isLoggedIn by authenticationManager.loggedInState.collectAsState()

    // The host activity must be a `FragmentActivity`, because this cast throws otherwise; the
    // value is later passed to sign-in, browser, event and article launches.
    val activity = LocalActivity.current as FragmentActivity

    // These read `.value` instead of using `by` delegation, so they are plain locals; that lets
    // the `when` and `is` checks below smart-cast them to `ScreenState.Success` and read `.value`.
    val screenState = homeViewModel.screenState.collectAsState().value
    val footerScreenState = homeViewModel.footerState.collectAsState().value

    // The `Box` lets the indicator overlay the column. In the column's modifier chain, `paint`
    // comes before `verticalScroll`, so the background is drawn at the viewport size instead of
    // moving with the content.
    Box {
        //Main content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(refreshState, isLoggedIn)
                .paint(
                    painterResource(id = R.drawable.profile_bg),
                    contentScale = ContentScale.Crop
                )
                .verticalScroll(
                    rememberScrollState()
                )
        ) {

            //My results section
            if (isLoggedIn) {
                SpListSectionHeader(
                    text = stringResource(id = R.string.my_practice_and_event_results)
                )
                Divider(
                    modifier = Modifier.height(1.dp),
                    color = list_view_divider
                )
                // Each `ScreenState` variant renders its own block, and only `Success` renders
                // real data; reloading after an error happens through pull-to-refresh.
                when (screenState) {
                    is ScreenState.Error -> {
                        GenericListError(
                            modifier = Modifier.fillMaxSize(),
                            textRes = R.string.error_retry
                        )
                    }

                    is ScreenState.None,
                    is ScreenState.Empty -> {
                        // `None` and `Empty` deliberately share the same no-data message.
                        GenericListError(
                            modifier = Modifier.fillMaxSize(),
                            textRes = R.string.no_data_error_text
                        )
                    }

                    is ScreenState.Loading -> {
                        // While loading, three rows built from a default `EventUiModel` act as
                        // placeholders, followed by 50dp of padding.
                        repeat(3) {
                            EventItem(item = ListElement.EventUiModel())
                            Divider(
                                modifier = Modifier.height(1.dp),
                                color = list_view_divider
                            )
                        }
                        Spacer(modifier = Modifier.height(50.dp))
                    }

                    is ScreenState.Success -> {
                        // Only `EventUiModel` entries are drawn; any other `ListElement` kind in
                        // the list is skipped silently.
                        screenState.value.filterIsInstance<ListElement.EventUiModel>()
                            .forEach {
                                EventItem(item = it, onEventClick = { parcelable ->
                                    if (parcelable is PracticeActivity) {
                                        // Practice activities open the personal sessions route
                                        // with a path suffix such as "/42?origin=N" for id 42,
                                        // where N is the ordinal of `NavOrigin.PERSONAL`.
                                        // Reordering that enum therefore changes the value sent.
                                        navigator.open(
                                            SpeedhiveScreen.PersonalSessions,
                                            "/${parcelable.id}?origin=${NavOrigin.PERSONAL.ordinal}",
                                            true
                                        )
                                    } else {
                                        // Any other parcelable, such as a regular event, goes
                                        // through the shared `openEvent` helper, which also
                                        // receives `analytics`.
                                        openEvent(
                                            analytics,
                                            parcelable,
                                            activity = activity
                                        )
                                    }
                                }
                                )
                                Divider(
                                    modifier = Modifier.height(1.dp),
                                    color = list_view_divider
                                )
                            }

                        // "View all" opens the full results screen and passes no extra route
                        // arguments.
                        TextActionArrow(text = stringResource(id = R.string.view_all_results)) {
                            navigator.open(SpeedhiveScreen.MyResults, null, true)
                        }
                    }
                }

                // Because the key is `Unit`, this runs once each time the signed-in branch enters
                // composition. Logging out and back in removes the branch and adds it again, so
                // the check runs again.
                LaunchedEffect(key1 = Unit) {
                    homeViewModel.refreshIfLiveSessionPresent()
                }

                Spacer(modifier = Modifier.height(8.dp))

                // The feature flag is read on every recomposition, so the GPS hero card appears or
                // disappears as soon as `isEnabled` reports a different value.
                if (featureManager.isEnabled(Feature.CMOT)) {
                    GetGpsResultsHeroSurface(Modifier) {
                        navigator.open(SpeedhiveScreen.CmotMain)
                    }
                }

            } else {
                // Login and register launch the identical sign-in flow; they differ only in the
                // analytics action label.
                HomeLoginPromptBlock(
                    onLoginClick = {
                        authenticationManager.launchSigninFlow(activity)
                        analytics.trackEvent("Authentication", "Click Login CTA", "")
                    },
                    onRegisterClick = {
                        authenticationManager.launchSigninFlow(activity)
                        analytics.trackEvent("Authentication", "Click Signup CTA", "")
                    },
                    onPrivacyClick = {
                        ActivityHelper.openBrowser(activity, "https://www.privacy.example/policy/")
                    },
                )
            }

            // This spacer sits outside the `if`, so both the signed-in and signed-out layouts get
            // the gap above the news feed.
            Spacer(modifier = Modifier.height(8.dp))

            //News section
            RssFeedComponent(
                rssFeedViewModel,
                onItemClick = { item: MotorSportItem ->
                    activity.startActivity(ArticleDetailsActivity.createIntent(activity, item))
                }
            )
            // The news feed and its article click handling are the same for both login states.
            Spacer(modifier = Modifier.height(8.dp))

            // The footer header and rows appear only for a signed-in user whose footer state is
            // `Success`; every other footer state renders nothing, not even an error or
            // placeholder.
            if (isLoggedIn) {
                //Recently viewed events section
                if (footerScreenState is ScreenState.Success) {
                    SpListSectionHeader(
                        text = stringResource(id = R.string.recently_viewed_events_live_timing)
                    )
                    Divider(
                        modifier = Modifier.height(1.dp),
                        color = list_view_divider
                    )
                    // Unlike the results section, footer rows have no `PracticeActivity` branch,
                    // so every tapped item goes through `openEvent`.
                    footerScreenState.value.filterIsInstance<ListElement.EventUiModel>().forEach {
                        EventItem(item = it, onEventClick = { parcelable: Parcelable ->
                            openEvent(
                                analytics,
                                parcelable,
                                activity = activity
                            )
                        })
                        Divider(
                            modifier = Modifier.height(1.dp),
                            color = list_view_divider
                        )
                    }
                }
            }
        }

        // Declared after the column so it draws on top of it, centred at the top of the `Box`.
        PullRefreshIndicator(
            refreshing = isLoading,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = MaterialTheme.colors.primary
        )
    }
}
