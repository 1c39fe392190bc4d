/*
 * Holds the name, nullable status, sport and country shown at the top of a track overview.
 */
package com.dornevik.speedhive.activities.screens.practice.trackoverview

import com.dornevik.speedhive.activities.screens.practice.TrackStatus
import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.models.eventresults.Sport

data class TrackHeader(
    val name: String,
    val status: TrackStatus?,
    val sport: Sport,
    val country: Country
)
