package com.dornevik.speedhive.features.live.classification.tracking

import com.google.android.gms.maps.model.LatLng

/**
 * UI state for the leaderboard screen
 */
data class LeaderboardUiState(
    val markerMetadata: Map<String, MarkerMetadata> = emptyMap(),
    val markerPositions: Map<String, LatLng> = emptyMap(),
)
