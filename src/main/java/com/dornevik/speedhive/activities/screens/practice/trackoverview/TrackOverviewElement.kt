/*
 * Models the rows of a track overview list as a closed set: a titled section header or a short
 * activity entry.
 */
package com.dornevik.speedhive.activities.screens.practice.trackoverview

sealed interface TrackOverviewElement {
    data class SectionHeader(val title: String) : TrackOverviewElement
    data class ActivityShortInfo(
        val id: Long? = null,
        val chipLabel: String = "",
        val startDate: String = "",
        val startTime: String = ""
    ) : TrackOverviewElement {
        /**
         * Set at construction: true only when id is null, so a bare ActivityShortInfo() with empty
         * texts yields a shimmer row.
         */
        val shimmer = id == null
    }
}
