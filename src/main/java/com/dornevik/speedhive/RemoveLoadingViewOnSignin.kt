/*
 * Removes the loading view, whose id the application holds, from the activity only once loading
 * has finished.
 */
package com.dornevik.speedhive

import androidx.appcompat.app.AppCompatActivity
import com.dornevik.speedhive.utils.extensions.removeViewById

/**
 * Removes loading UI indicator layer
 */
suspend fun removeLoadingViewOnSignin(activity: AppCompatActivity, application: SpeedhiveApplication, isLoading: Boolean) {
    // A true flag leaves the view in place.
    if (!isLoading) {
        activity.removeViewById(application.loadingViewId)
    }
}
