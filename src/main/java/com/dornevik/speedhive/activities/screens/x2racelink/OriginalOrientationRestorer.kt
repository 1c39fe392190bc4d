/*
 * Restores an activity's requested orientation from a stored int when a Compose effect is
 * disposed.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState

class OriginalOrientationRestorer(private val activity: ComponentActivity, private val state: MutableIntState) :
    DisposableEffectResult {
    override fun dispose() {
        // Reads the state at dispose time, not at construction.
        activity.requestedOrientation = state.intValue
    }
}
