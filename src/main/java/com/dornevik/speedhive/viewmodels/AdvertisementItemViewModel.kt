/*
 * Item view model that holds one Advertisement and signals a change whenever a new one is set.
 */
package com.dornevik.speedhive.viewmodels

import com.dornevik.mvvm.injects.ActivityComponent

class AdvertisementItemViewModel(activityComponent: ActivityComponent
) : BaseItemViewModel<Advertisement>(activityComponent) {

    val advertisement: Advertisement get() = viewModel

    override fun setItem(item: Advertisement) {
        viewModel = item
        notifyChange()
    }
}
