/*
 * Converts practice API models into track-overview display types. A PracticeActivity becomes an
 * ActivityShortInfo row, with date and time strings both formatted from its one start time, and a
 * Location becomes a TrackHeader.
 */
package com.dornevik.speedhive.activities.screens.practice.trackoverview

import com.dornevik.speedhive.activities.screens.practice.toTrackStatus
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.helpers.DateHelperWrapper
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.models.practice.Location
import com.dornevik.speedhive.models.practice.PracticeActivity

fun PracticeActivity.toActivityShortInfo(dateHelperWrapper: DateHelperWrapper) =
    TrackOverviewElement.ActivityShortInfo(
        id = id,
        chipLabel = chipLabel,
        startDate = dateHelperWrapper.getFullDate(startTime),
        startTime = dateHelperWrapper.getShortTime(startTime)
    )

/**
 * Sport is looked up by its API name, and the country code is resolved through CountryHelper.
 */
fun Location.toTrackHeader(countryHelper: CountryHelper) = TrackHeader(
    name = name,
    status = status.toTrackStatus(),
    sport = Sport.fromApiName(sport),
    country = countryHelper.fromCountryCode(country)
)
