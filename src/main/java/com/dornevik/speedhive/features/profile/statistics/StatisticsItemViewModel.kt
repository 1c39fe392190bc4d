/*
 * Wraps a StatisticsItem row for bound views. setItem stores the row and signals a change. The
 * getters read the stored row and replace a missing left or right value with "-".
 */
package com.dornevik.speedhive.features.profile.statistics

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.viewmodels.BaseItemViewModel

class StatisticsItemViewModel(activityComponent: ActivityComponent) : BaseItemViewModel<StatisticsItem>(activityComponent) {
    override fun setItem(item: StatisticsItem) {
        viewModel = item
        notifyChange()
    }

    val title: String
        get() = viewModel.title

    val left: String
        get() = viewModel.left ?: "-"

    val right: String
        get() {
            return viewModel.right ?: "-"
        }

    fun onClick() {
    }
}
