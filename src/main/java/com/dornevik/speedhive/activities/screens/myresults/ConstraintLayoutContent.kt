/*
 * Builds the My Results screen inside a ConstraintLayout: a tab row at the top, a horizontal pager
 * and a footer column. Each invocation resets the shared ConstraintLayoutScope, creates fresh
 * references and lays out the three children against them. A SideEffect then publishes the
 * resulting constraint set, either into the start and end states or, once both exist, into the
 * channel.
 */
package com.dornevik.speedhive.activities.screens.myresults

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.screens.home.GetGpsResultsHeroSimple
import com.dornevik.speedhive.managers.Feature
import com.dornevik.speedhive.managers.FeatureManager
import com.dornevik.speedhive.managers.tracking.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Holds every collaborator as a constructor field so the composable lambda takes no arguments; the
 * scope, states and channel are shared with whoever created this instance.
 */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val analytics: Analytics,
    private val userId: String,
    private val rootNavigator: RootNavigator,
    private val featureManager: FeatureManager
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Assigning the tracker on every invocation records that the content lambda ran during
        // this composition.
        contentTracker.value = Unit
        // Only an Unknown source is replaced; a source already set to something else is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before any references are created, so each pass starts from a clean
        // set of refs.
        scope.reset()
        with(scope) {
            // Three refs, one for each child below, destructured in the order tabs, pager, footer.
            val (tabs, viewPager, footer) = scope.createRefs()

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
                tabs = TabRowTabs(pagerState, coroutineScope)
            )

            HorizontalPager(
                modifier = Modifier.constrainAs(viewPager, PagerConstraints(tabs, footer)),
                state = pagerState,
                pageContent = MyResultsPageContent(analytics, userId, rootNavigator)
            )

            Column(
                modifier = Modifier.constrainAs(footer, ColumnConstraints(viewPager)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The flag is read on each composition; when Feature.CMOT is off, the footer holds
                // only the spacer.
                if (featureManager.isEnabled(Feature.CMOT)) {
                    GetGpsResultsHeroSimple(
                        Modifier,
                        false,
                        NavigateToGpsResults(rootNavigator)
                    )
                }
                // Padding by the navigation bar insets keeps the footer's content above the system
                // navigation bar.
                Spacer(
                    Modifier.padding(WindowInsets.navigationBars.asPaddingValues())
                )
            }
        }

        // The first pass seeds both constraint sets; later passes hand the new set to the channel.
        SideEffect {
            // Runs after each successful composition and wraps a clone of the container object
            // that the layout blocks above filled in the scope.
            val set = RawConstraintSet(scope.containerObject.clone())
            // If either state is still null, both are set to the same object, so on the first run
            // start and end are equal.
            if (start.value == null || end.value == null) {
                start.value = set
                end.value = start.value
            } else {
                // trySend does not suspend, so it can be called from inside SideEffect.
                channel.trySend(set)
            }
        }
    }
}
