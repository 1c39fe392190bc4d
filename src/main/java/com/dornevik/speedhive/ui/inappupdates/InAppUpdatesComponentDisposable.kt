/*
 * When Compose disposes the effect, removes inAppUpdateManager as an observer of lifecycleOwner's
 * lifecycle, so the manager stops receiving lifecycle events.
 */
package com.dornevik.speedhive.ui.inappupdates

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import com.dornevik.speedhive.managers.update.InAppUpdateManager

class InAppUpdatesComponentDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val inAppUpdateManager: InAppUpdateManager
) : DisposableEffectResult {

    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(inAppUpdateManager)
    }
}
