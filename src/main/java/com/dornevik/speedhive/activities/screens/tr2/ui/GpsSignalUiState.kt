/*
 * Holds the number of signal bars to draw for GPS reception.
 */
package com.dornevik.speedhive.activities.screens.tr2.ui

data class GpsSignalUiState(
    val bars: Int
)
