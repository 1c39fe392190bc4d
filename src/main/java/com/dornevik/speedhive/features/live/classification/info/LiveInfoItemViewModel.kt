/*
 * Backs one announcement row and exposes its timestamp string and its text for binding. setItem
 * replaces the announcement and notifies the bindings, and both values fall back to empty strings
 * when no announcement is set.
 */
package com.dornevik.speedhive.features.live.classification.info

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.models.livetiming.Announcement
import com.dornevik.speedhive.viewmodels.BaseItemViewModel

class LiveInfoItemViewModel(
    activityComponent: ActivityComponent
) : BaseItemViewModel<Announcement>(activityComponent) {

    override fun setItem(viewModel: Announcement?) {
        this.viewModel = viewModel
        notifyChange()
    }

    val time: String
        get() {
        return viewModel?.timestampString ?: ""
    }

    val announcement: String
        get() {
        return viewModel?.text ?: ""
    }
}
