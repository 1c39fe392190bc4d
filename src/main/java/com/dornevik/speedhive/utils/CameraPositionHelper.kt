/*
 * Computes a map camera position that frames a list of coordinates. The points are enclosed in
 * bounds, the bounds are widened by a padding fraction, and the camera is centred on the widened
 * box. The zoom is taken from the largest span of the padded box, not the raw one, so the helpers
 * run in that order.
 */
package com.dornevik.speedhive.utils

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.abs

fun calculateCameraPositionForPath(coordinates: List<LatLng>, padding: Double = 0.1):
        CameraPosition {
    // An empty list is rejected here, before any bounds are built.
    if (coordinates.isEmpty()) {
        throw IllegalArgumentException("Coordinates list cannot be empty")
    }

    // A single point has no span to measure, so it gets a fixed zoom of 15 centred on itself.
    if (coordinates.size == 1) {
        return CameraPosition.Builder()
            .target(coordinates.first())
            .zoom(15f)
            .build()
    }

    val bounds = calculateBounds(coordinates)
    val paddedBounds = addPaddingToBounds(bounds, padding)

    val target = LatLng(
        (paddedBounds.northeast.latitude + paddedBounds.southwest.latitude) / 2,
        (paddedBounds.northeast.longitude + paddedBounds.southwest.longitude) / 2,
    )

    val zoom = calculateZoomLevel(paddedBounds)


    return CameraPosition.Builder()
        .target(target)
        .zoom(zoom)
        .build()
}

private fun calculateBounds(coordinates: List<LatLng>): LatLngBounds {
    val builder = LatLngBounds.Builder()
    coordinates.forEach { builder.include(it) }

    return builder.build()
}

private fun addPaddingToBounds(bounds: LatLngBounds, padding: Double): LatLngBounds {
    // Padding is a fraction of each span, added on both sides; with the default 0.1, latitudes 10
    // to 20 become 9 to 21.
    val latDiff = (bounds.northeast.latitude - bounds.southwest.latitude) * padding
    val lngDiff = (bounds.northeast.longitude - bounds.southwest.longitude) * padding

    return LatLngBounds(
        LatLng(
            bounds.southwest.latitude - latDiff,
            bounds.southwest.longitude - lngDiff
        ),
        LatLng(
            bounds.northeast.latitude + latDiff,
            bounds.northeast.longitude + lngDiff
        )
    )
}

private fun calculateZoomLevel(bounds: LatLngBounds): Float {
    val latDiff = bounds.northeast.latitude - bounds.southwest.latitude
    val lngDiff = abs(bounds.northeast.longitude - bounds.southwest.longitude)

    val maxDiff = maxOf(latDiff, lngDiff)
    // Larger spans map to lower zoom levels
    val zoom = when {
        maxDiff >= 180.0 -> 1f
        maxDiff >= 90.0 -> 2f
        maxDiff >= 45.0 -> 3f
        maxDiff >= 22.5 -> 4f
        maxDiff >= 11.25 -> 5f
        maxDiff >= 5.625 -> 6f
        maxDiff >= 2.813 -> 7f
        maxDiff >= 1.406 -> 8f
        maxDiff >= 0.703 -> 9f
        maxDiff >= 0.352 -> 10f
        maxDiff >= 0.176 -> 11f
        maxDiff >= 0.088 -> 12f
        maxDiff >= 0.044 -> 13f
        maxDiff >= 0.022 -> 14f
        maxDiff >= 0.011 -> 15f
        maxDiff >= 0.005 -> 16f
        maxDiff >= 0.0025 -> 17f
        else -> 18f
    }

    return zoom.coerceIn(1f, 20f) // Ensure zoom is within valid bounds
}
