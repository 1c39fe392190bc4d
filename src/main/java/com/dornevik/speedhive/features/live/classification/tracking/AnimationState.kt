package com.dornevik.speedhive.features.live.classification.tracking

import com.google.android.gms.maps.model.LatLng

/**
 * Tracks the animation state for a single marker during position transitions
 */
internal data class AnimationState(
    val startPosition: LatLng,
    val targetPosition: LatLng,
    val startTime: Long
)
