/*
 * Models the rows of a live-timing list as a closed set of section headers, event rows and one
 * footer hint object.
 */
package com.dornevik.speedhive.activities.screens.livetiming

import com.dornevik.speedhive.models.livetiming.Event

sealed interface ListElement {
    data class SectionHeader(
        val titleRes: Int,
    ) : ListElement

    data class LiveEventUiModel(
        val name: String? = null,
        val flag: Int? = null,
        val trackName: String? = null,
        val date: String? = null,
        val isLive: Boolean = false,
        val isPremium: Boolean = false,
        val backingModel: Event? = null
    ) : ListElement {
        /**
         * True only when name, flag, trackName and date are all null or empty, ignoring the other
         * fields, so a default LiveEventUiModel() gives true.
         */
        val shimmer = name.isNullOrEmpty() && flag == null && trackName.isNullOrEmpty() && date.isNullOrEmpty()
    }

    object FooterHint : ListElement
}
