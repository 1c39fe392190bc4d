package com.dornevik.speedhive.activities.screens.practice.trackoverview

import androidx.compose.runtime.Composable
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.shared.Footer

/**
 * Placeholder row shown while the first page of activities loads.
 */
@Composable
fun ActivityShimmeringItem() {
    ActivityItem()
}

/**
 * Footer row once every activity of the track has been loaded.
 */
@Composable
fun EndOfListItem() {
    Footer(R.string.all_results_shown)
}

/**
 * Footer row when loading the next page failed.
 */
@Composable
fun ErrorRetryView() {
    Footer(R.string.error_retry)
}

/**
 * Last row of the track overview, under every activity.
 */
@Composable
fun AllPracticePoweredByItem() {
    Footer(R.string.practice_powered_by)
}
