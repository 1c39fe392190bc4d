/*
 * Turns event-result and practice models into rows and headers for the all-events list. Each row
 * keeps its source object as backingModel, has its date formatted by the injected
 * DateHelperWrapper and takes its year from DateHelper.
 */
package com.dornevik.speedhive.activities.screens.allevents

import androidx.compose.ui.graphics.Color
import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.helpers.DateHelperWrapper
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.models.practice.PracticeActivity
import com.dornevik.speedhive.ui.theme.blue
import com.dornevik.speedhive.ui.theme.orange

/**
 * Highlighted rows get orange and others get Color.Unspecified, which is non-null, so a mapped row
 * never qualifies as shimmer. useLocationName chooses the venue name over the country name.
 */
fun Event.toEventUiModel(
    useLocationName: Boolean,
    highlighted: Boolean,
    dateHelper: DateHelperWrapper
) = ListElement.EventUiModel(
    name = name,
    indicatorColor = if (highlighted) orange else Color.Unspecified,
    secondaryText = if (useLocationName) location.name else location.country.name,
    date = dateHelper.getEventDate(startDate, true),
    backingModel = this,
    year = DateHelper.getYear(startDate)
)

/**
 * Has the same shape as the event mapper but highlights in blue, shows chipLabel as the secondary
 * text and carries the live flag.
 */
fun PracticeActivity.toEventUiModel(highlighted: Boolean, dateHelper: DateHelperWrapper) =
    ListElement.EventUiModel(
        name = location.name,
        indicatorColor = if (highlighted) blue else Color.Unspecified,
        secondaryText = chipLabel,
        date = dateHelper.getEventDate(startTime, true),
        isLive = isLive,
        backingModel = this,
        year = DateHelper.getYear(startTime)
    )

fun Sport.toSectionHeader() = ListElement.SectionHeader(toString())
