/*
 * Holds composable lambdas for track-overview lazy-list items in one object, so each is a single
 * stored instance reused on every recomposition. Each runs in LazyItemScope and emits one kind of
 * row: a navigation-bar spacer, an activity row with a divider, or a footer.
 */
package com.dornevik.speedhive.activities.screens.practice.trackoverview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.shared.Footer
import com.dornevik.speedhive.ui.theme.list_view_divider

@Suppress("unused")
internal object ComposableSingletonsTrackOverviewScreen {

    /**
     * Pads by the navigation bar insets so the list's last content can scroll clear of that bar.
     */
    val navigationBarSpacer: @Composable LazyItemScope.() -> Unit = {
        val padding = WindowInsets
            .navigationBars
            .asPaddingValues()
        Spacer(modifier = Modifier.padding(paddingValues = padding))
    }

    /**
     * Draws an ActivityItem first, then a 1 dp divider below it.
     */
    val itemDivider: @Composable LazyItemScope.() -> Unit = {
        ActivityItem()
        Divider(
            Modifier.height(1.dp),
            color = list_view_divider
        )
    }
    val allResultsFooter: @Composable LazyItemScope.() -> Unit = {
        Footer(R.string.all_results_for_for_this_track)
    }
    val retryFooter: @Composable LazyItemScope.() -> Unit = {
        Footer(R.string.error_retry)
    }
}
