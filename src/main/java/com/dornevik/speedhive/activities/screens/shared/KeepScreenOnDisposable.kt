/*
 * Clears the window's keep-screen-on flag when a Compose DisposableEffect ends; a null window
 * makes disposal do nothing.
 */
package com.dornevik.speedhive.activities.screens.shared

import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.compose.runtime.DisposableEffectResult

class KeepScreenOnDisposable(private val window: Window?) : DisposableEffectResult {
    override fun dispose() {
        window?.clearFlags(FLAG_KEEP_SCREEN_ON)
    }
}
