/*
 * Screen states: intro, track selection over TrackDto entries, and a results download with an Int
 * progress.
 */
package com.dornevik.speedhive.features.cmot

sealed interface CmotScreen {
    data object Intro : CmotScreen
    data class SelectTrack(val tracks: List<TrackDto>) : CmotScreen
    data class DownloadResults(val progress: Int) : CmotScreen
}
