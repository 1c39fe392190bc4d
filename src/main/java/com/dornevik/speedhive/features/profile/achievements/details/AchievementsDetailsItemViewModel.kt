/*
 * Row view model for one Badge in the details list: setItem stores the badge, notifies all
 * bindings, then gets the badge's AchievementsDetails rendering and draws it into the badge frame
 * together with the share callback.
 */
package com.dornevik.speedhive.features.profile.achievements.details

import android.widget.FrameLayout
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.models.badges.Badge
import com.dornevik.speedhive.models.badges.BadgeViewType
import com.dornevik.speedhive.viewmodels.BaseItemViewModel
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

class AchievementsDetailsItemViewModel(val activityComponent: ActivityComponent, private val mShareImageCallback: RunnableThrowsException1<Any>)
    : BaseItemViewModel<Badge>(activityComponent) {

    /**
     * The adapter assigns this right after binding, and setItem must not run before that.
     */
    lateinit var badge: FrameLayout

    override fun setItem(item: Badge) {
        viewModel = item
        notifyChange()
        val bindingItem = item.getBinding(activityComponent, mShareImageCallback, BadgeViewType.AchievementsDetails)
        bindingItem?.doBinding(appContext, badge)
    }


}
