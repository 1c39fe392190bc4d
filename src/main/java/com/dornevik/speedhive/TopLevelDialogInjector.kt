/*
 * Attaches the Compose AppContent tree to the currently active activity, and does nothing unless
 * that activity is an AppCompatActivity.
 */
package com.dornevik.speedhive

import androidx.appcompat.app.AppCompatActivity
import com.dornevik.speedhive.ui.widgets.AppContent
import com.dornevik.speedhive.utils.extensions.injectComposableView

internal fun injectTopLevelDialog(application: SpeedhiveApplication) {
    val activity = application.currentlyActiveActivity as? AppCompatActivity ?: return
    activity.injectComposableView {
        AppContent()
    }
}
