/*
 * Lays out the results as a top bar over a ConstraintLayout that stacks a tab row, a horizontal
 * pager and a footer, with the pager stretched between the other two. One PagerState drives the
 * selected tab and its indicator, the pages, and a page tracker started once for the screen, so
 * swipes and tab changes stay in step. The rider id comes from Prefs once and goes to every page's
 * content, and each collaborator arrives through a Koin default that a caller can replace.
 */
package com.dornevik.speedhive.activities.screens.myresults

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.screens.home.GetGpsResultsHeroSimple
import com.dornevik.speedhive.activities.screens.myresults2.backIcon
import com.dornevik.speedhive.activities.screens.myresults2.myResultsTitle
import com.dornevik.speedhive.managers.Feature
import com.dornevik.speedhive.managers.FeatureManager
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.persistence.Prefs
import org.koin.compose.koinInject

/**
 * Analytics page names, by pager page: event results, then personal practice sessions.
 */
internal val analyticsList = listOf("My Event Results Screen", "My Practice Results Screen")

/**
 * Page count of the pager; analyticsList holds one name per page, so the two must grow or shrink
 * together.
 */
private const val TOTAL_PAGES = 2

/**
 * The signed-in rider's results: a tab row over a pager with the event results page and the
 * personal practice sessions page, and the GPS results hero below when that feature is on.
 */
@Composable
fun MyResultsScreen(
    navigator: RootNavigator = koinInject(),
    analytics: Analytics = koinInject(),
    prefs: Prefs = koinInject(),
    featureManager: FeatureManager = koinInject(),
) {
    // Read once while the screen stays composed; empty when no credentials are stored.
    val userId = remember { prefs.userCreds?.userId.orEmpty() }
    // Remembered state keeps the current page across recompositions, so a redraw of the screen
    // does not reset the page the rider is on.
    val pagerState = rememberPagerState(pageCount = { TOTAL_PAGES })
    // Tied to this composition, so any coroutine the tabs launch in it is cancelled when the
    // screen leaves.
    val coroutineScope = rememberCoroutineScope()

    // The Scaffold's paddingValues keep the content below the top bar, which is itself padded by
    // the status bar insets.
    Scaffold(
        topBar = {
            TopAppBar(
                title = myResultsTitle,
                modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
                navigationIcon = {
                    IconButton(onClick = { navigator.popupOnly() }, content = backIcon)
                },
                backgroundColor = MaterialTheme.colors.surface
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                // Three references, one per stacked child; each constrainAs below names a
                // different one.
                val (tabs, viewPager, footer) = createRefs()

                // selectedTabIndex reads pagerState.currentPage, so the highlighted tab follows
                // the page the pager is on, and pagerTabIndicatorOffset moves the indicator from
                // the same state.
                TabRow(
                    modifier = Modifier
                        .background(MaterialTheme.colors.background)
                        .constrainAs(tabs, FillWidthConstraints),
                    selectedTabIndex = pagerState.currentPage,
                    indicator = { tabPositions ->
                        TabRowDefaults.Indicator(
                            modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                            color = MaterialTheme.colors.primary
                        )
                    },
                    tabs = { MyResultsTabs(pagerState, coroutineScope).Content() }
                )

                // The pager fills the space between the tabs and the footer.
                HorizontalPager(
                    modifier = Modifier.constrainAs(viewPager, TabsAboveResultsConstraints(tabs, footer)),
                    state = pagerState,
                ) { page ->
                    with(MyResultsPageContent(analytics, userId, navigator)) { Content(page) }
                }

                // The footer is constrained from viewPager and the pager from tabs and footer, so
                // whatever height the footer takes is what the pager gives up at the bottom.
                Column(
                    modifier = Modifier.constrainAs(footer, PagerBelowTabsConstraints(viewPager)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Read on each composition; with CMOT off the column holds only the spacer, so
                    // the pager reaches down to the navigation bar inset.
                    if (featureManager.isEnabled(Feature.CMOT)) {
                        GetGpsResultsHeroSimple(Modifier, false, OpenCmotMainClick(navigator))
                    }
                    // An empty spacer whose padding equals the navigation bar insets, keeping the
                    // hero above the system navigation bar.
                    Spacer(Modifier.padding(WindowInsets.navigationBars.asPaddingValues()))
                }
            }
        }
    }

    // Tracks each page the rider turns to, for as long as the screen is shown.
    LaunchedEffect(pagerState) {
        // Keyed on pagerState, which stays the same object across recompositions, so the tracker
        // starts once per visit instead of on every redraw.
        PageChangeTracker(pagerState, analytics).trackPages()
    }
}
