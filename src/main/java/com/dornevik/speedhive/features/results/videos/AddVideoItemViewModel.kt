/*
 * Backs the add-video row of the event videos list: binding reads its text from the bound AddVideo
 * item, and a click opens the add-video screen with the stored Speedhive profile and that item,
 * both wrapped with Parceler.
 */
package com.dornevik.speedhive.features.results.videos

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.viewmodels.BaseItemViewModel
import org.parceler.Parcels

class AddVideoItemViewModel(
    activityComponent: ActivityComponent
) : BaseItemViewModel<AddVideo>(activityComponent) {

    val text: String
        get() = viewModel.text ?: ""

    override fun setItem(item: AddVideo) {
        viewModel = item
        notifyChange()
    }

    fun onClick() {
        // Without a stored profile the click does nothing, not even the analytics event.
        UserPreferencesHelper.getSpeedhiveProfile(appContext)?.let {

            AnalyticsManager.getInstance().trackEvent("Social", "Event Videos", "Add Video Click")

            attachedActivity.startActivity(
                AddEventVideoActivity.newIntent(
                    appContext, Parcels.wrap(it), Parcels.wrap(viewModel)
                )
            )
        }
    }
}
