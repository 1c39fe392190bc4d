/*
 * Wraps a HeightSpacing item, exposing its Float value.
 */
package com.dornevik.speedhive.viewmodels

import com.dornevik.mvvm.injects.ActivityComponent

class HeightSpacingItemViewModel(activityComponent: ActivityComponent) : BaseItemViewModel<HeightSpacing>(activityComponent) {

    override fun setItem(item: HeightSpacing) {
        viewModel = item
        // Notify only after assigning, so observers read the new item.
        notifyChange()
    }

    fun getValue(): Float {
        return viewModel.value
    }
}
