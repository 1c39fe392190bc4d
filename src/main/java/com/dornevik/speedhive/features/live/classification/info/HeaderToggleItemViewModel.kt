/*
 * Backs the toggle header row by showing the bound header's title and exposing the live-info sound
 * setting as checked. The view model does not store checked: each read goes to user preferences,
 * and each write saves the new value and then sends an analytics event that names the new state.
 */
package com.dornevik.speedhive.features.live.classification.info

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.viewmodels.BaseItemViewModel
import com.dornevik.speedhive.viewmodels.Header

class HeaderToggleItemViewModel(
    activityComponent: ActivityComponent
) : BaseItemViewModel<Header>(activityComponent) {

    override fun setItem(header: Header) {
        viewModel = header
        notifyChange()
    }

    fun getTitle(): String {
        return viewModel.title
    }

    var checked: Boolean
        get() = UserPreferencesHelper.getLiveInfoSoundEnabled(appContext)
        set(value) {
            UserPreferencesHelper.setLiveInfoSoundEnabled(
                appContext,
                value
            )

            // This runs on every set, even when the value has not changed.
            AnalyticsManager.getInstance().trackEvent(
                "Live Timing 2.0",
                "Change Settings",
                if (value) "Announcement Voice" else "Announcement Mute"
            )
        }
}
