/*
 * Maps practice domain models to list UI items. A Location becomes a PracticeItemUi, with its
 * country code resolved to a country name and its status and sport converted to the UI types.
 */
package com.dornevik.speedhive.activities.screens.practice

import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.models.practice.Location
import com.dornevik.speedhive.models.practice.PracticeStatus

fun Location.toPracticeItemUi(countryHelper: CountryHelper) = PracticeListElement.PracticeItemUi(
	locationName = this.name,
	country = countryHelper.fromCountryCode(country).name,
	trackStatus = this.status.toTrackStatus(),
	locationId = this.id,
	sport = Sport.fromApiName(this.sport),
)

/**
 * Takes the first TrackStatus whose apiName equals this status's name. If no apiName matches, the
 * result is null.
 */
fun PracticeStatus.toTrackStatus(): TrackStatus? = TrackStatus.values().find { it.apiName == this.name }
