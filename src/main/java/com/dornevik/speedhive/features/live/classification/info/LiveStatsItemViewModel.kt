/*
 * Binds one StatsModel row: setItem stores the model and notifies observers, and left and right
 * expose its two texts.
 */
package com.dornevik.speedhive.features.live.classification.info

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.viewmodels.BaseItemViewModel

class LiveStatsItemViewModel(activityComponent: ActivityComponent) : BaseItemViewModel<StatsModel>(activityComponent) {
    override fun setItem(item: StatsModel) {
        viewModel = item
        // Makes bound views re-read left and right.
        notifyChange()
    }

    /**
     * Assumes setItem has run with a StatsModel; otherwise reading it fails.
     */
    val left: String?
        get() {
            return viewModel.leftText
        }

    val right: String?
        get() {
            return viewModel.rightText
        }
}
