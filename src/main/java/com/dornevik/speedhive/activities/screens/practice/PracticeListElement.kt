package com.dornevik.speedhive.activities.screens.practice

import com.dornevik.speedhive.models.eventresults.Sport

sealed interface PracticeListElement {
	/**
	 * Only name and country decide shimmer; trackStatus and locationId play no part.
	 */
	data class PracticeItemUi(
		val locationName: String? = null,
		val country: String? = null,
		val trackStatus: TrackStatus? = null,
		val locationId: Int? = null,
		val sport: Sport = Sport.ALL_SPORTS
	) : PracticeListElement {
		// An item without name and country is shown as a loading placeholder
		val shimmer = locationName.isNullOrEmpty() && country.isNullOrEmpty()
	}

	data class SectionHeader(
		val title: String,
	) : PracticeListElement
}
