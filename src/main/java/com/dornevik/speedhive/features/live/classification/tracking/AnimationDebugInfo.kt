package com.dornevik.speedhive.features.live.classification.tracking

/**
 * Animation performance and cache statistics for debugging
 */
data class AnimationDebugInfo(
    val activeMarkerCount: Int,
    val activeAnimationCount: Int,
    val cacheSize: Int,
    val isAnimationActive: Boolean
)
