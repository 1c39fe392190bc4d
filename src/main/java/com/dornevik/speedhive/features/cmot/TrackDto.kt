package com.dornevik.speedhive.features.cmot

/**
 * A track that a RaceLink can be set up for. Only the name is needed to list and pick a track;
 * the other fields describe where it is and who made it.
 */
data class TrackDto(
    val name: String,
    val countryAlpha3Code: String = "",
    val id: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val type: TrackType = TrackType.CMOT,
    val organisationName: String = "",
    val url: String = "",
    val ownerId: String = "",
    val manufacturer: String = "",
    val model: String = "",
)

enum class TrackType { CMOT }
