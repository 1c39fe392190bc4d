/*
 * Wraps a StatisticsHeader for bound views. setItem stores the header and signals a change. Each
 * getter then reads the stored item afresh and shows "-" for a missing name.
 */
package com.dornevik.speedhive.features.profile.statistics

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.viewmodels.BaseItemViewModel

class StatisticsHeaderViewModel(activityComponent: ActivityComponent) : BaseItemViewModel<StatisticsHeader>(activityComponent) {
    override fun setItem(item: StatisticsHeader) {
        // The header is stored before notifyChange, so listeners that re-read the getters see the
        // new values.
        viewModel = item
        notifyChange()
    }

    val leftName: String
        get() = viewModel.leftName ?: "-"

    val leftAvatarUrl: String
        get() = viewModel.getAvatarUrl(viewModel.leftAccountId)

    val rightName: String
        get() = viewModel.rightName ?: "-"

    val rightAvatarUrl: String
        get() = viewModel.getAvatarUrl(viewModel.rightAccountId)

    fun onClick() {
    }
}
