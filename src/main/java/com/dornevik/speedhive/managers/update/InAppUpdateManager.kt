/*
 * Defines a lifecycle-observing in-app update contract whose results arrive on a StateFlow of
 * UpdateStatus, and maps UpdateInfo to a status.
 */
package com.dornevik.speedhive.managers.update

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.flow.StateFlow

interface InAppUpdateManager : DefaultLifecycleObserver {

    val updateStatusFlow: StateFlow<UpdateStatus>

    fun checkForUpdates(force: Boolean = false)

    fun startFlexibleUpdate(activity: Activity?)

    fun startImmediateUpdate(activity: Activity?)

    fun completeFlexibleUpdate()

    fun cancel()

}

// Priorities 0-3 show a banner (flexible update), 4-5 a popup (immediate update).
fun UpdateInfo.mapToStatus(): UpdateStatus {
    val type = when {
        // Priority 2 without flexible permission yields None, not Popup; priorities outside 0..5
        // also yield None.
        updatePriority in 0..3 && isFlexibleAllowed -> UpdateUiType.Banner
        updatePriority in 4..5 && isImmediateAllowed -> UpdateUiType.Popup
        else -> UpdateUiType.None
    }
    // Available never carries UpdateUiType.None.
    return if (type == UpdateUiType.None) UpdateStatus.None else UpdateStatus.Available(this, type)
}
