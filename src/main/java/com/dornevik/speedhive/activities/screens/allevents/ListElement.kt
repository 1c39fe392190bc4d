package com.dornevik.speedhive.activities.screens.allevents

import android.os.Parcelable
import androidx.compose.ui.graphics.Color

/**
 * A sealed interface representing an element in a list of events.
 */
sealed interface ListElement {
    /**
     * An event row in the list.
     */
    data class EventUiModel(
        val name: String? = null,
        val indicatorColor: Color? = null,
        val secondaryText: String? = null,
        val date: String? = null,
        val isLive: Boolean = false,
        val backingModel: Parcelable? = null,
        val year: Int? = null
    ) : ListElement {
        /**
         * Returns true if the list element should display a shimmer effect.
         */
        val shimmer = (name.isNullOrEmpty() &&
                indicatorColor == null &&
                secondaryText.isNullOrEmpty() &&
                date.isNullOrEmpty())
    }

    /**
     * Header row between groups. It has no placeholder state, so unlike EventUiModel its title is
     * required and non-null.
     */
    data class SectionHeader(
        val title: String
    ) : ListElement
}
