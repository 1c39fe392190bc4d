package com.dornevik.speedhive.features.live.classification.tracking

import com.google.android.gms.maps.model.BitmapDescriptor
import com.dornevik.speedhive.models.livetiming.Result.MarkerOptions

/**
 * Metadata for a marker including visual properties
 */
data class MarkerMetadata(
    val competitorId: String,
    val zIndex: Int,
    val title: String,
    val numberShort: String,
    val markerOptions: MarkerOptions,
    val isVisible: Boolean = true,
    val cachedIcon: BitmapDescriptor?,
)
