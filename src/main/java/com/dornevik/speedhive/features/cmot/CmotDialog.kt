/*
 * Dialog states for cmot: no dialog, a notice that no X2 racelinks were found, a picker over a
 * Product list, and a practice prompt carrying a TrackDto.
 */
package com.dornevik.speedhive.features.cmot

import com.dornevik.speedhive.activities.screens.profile.Product

sealed interface CmotDialog {
    data object None : CmotDialog
    data object NoX2RacelinksFound : CmotDialog
    data class SelectX2RacelinkDto(val list: List<Product>) : CmotDialog
    data class TrackReadyPractice(val trackDto: TrackDto) : CmotDialog
}
