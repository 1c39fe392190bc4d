/*
 * Item view model for one achievements row that holds up to two badges. setItem stores the
 * BadgeRow and calls notifyChange so the bound getters are re-read. It then inflates each present
 * badge into the left or right FrameLayout that the adapter supplied. The getters derive each
 * side's background drawable, title and enabled state from the current row.
 */
package com.dornevik.speedhive.features.profile.achievements

import android.widget.FrameLayout
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.badges.Badge
import com.dornevik.speedhive.models.badges.BadgeRow
import com.dornevik.speedhive.models.badges.BadgeViewType
import com.dornevik.speedhive.viewmodels.BaseItemViewModel

class AchievementsItemViewModel(
    val activityComponent: ActivityComponent
) : BaseItemViewModel<BadgeRow>(activityComponent) {

    /**
     * The adapter sets these before the first setItem; the badge bindings are drawn into them.
     */
    lateinit var leftBadgeLayout: FrameLayout
    lateinit var rightBadgeLayout: FrameLayout

    /**
     * These getters read the current BadgeRow, so they are valid only after setItem has run.
     */
    val leftImageId: Int
        get() {
            val badge = viewModel.leftBadge
            return getBadgeBackground(badge)
        }

    val rightImageId: Int
        get() {
            val badge = viewModel.rightBadge
            return getBadgeBackground(badge)
        }

    val leftTitle: String
        get() = viewModel.leftBadge?.title() ?: ""

    val rightTitle: String
        get() = viewModel.rightBadge?.title() ?: ""

    /**
     * This is false for a missing badge and for a badge that reports itself empty.
     */
    val leftEnabled: Boolean
        get() = viewModel.leftBadge?.isEmpty() == false

    val rightEnabled: Boolean
        get() = viewModel.rightBadge?.isEmpty() == false

    override fun setItem(item: BadgeRow) {
        viewModel = item
        // Data-bound fields refresh first; then the badge views are inflated into their layouts. A
        // null badge leaves its layout untouched.
        notifyChange()

        item.leftBadge
            ?.getBinding(activityComponent, null, BadgeViewType.Achievements)
            ?.doBinding(appContext, leftBadgeLayout)

        item.rightBadge
            ?.getBinding(activityComponent, null, BadgeViewType.Achievements)
            ?.doBinding(appContext, rightBadgeLayout)
    }

    fun onClick() {

    }

    /**
     * Picks the drawable from the badge's total. For example, a total of 3 gives badges_bg_many, 2
     * gives badges_bg_2, and 1, 0 or a null total gives badges_bg_1. A missing badge gets the
     * transparent drawable.
     */
    private fun getBadgeBackground(badge: Badge?): Int = when {
        badge == null -> R.drawable.transparent
        badge.total?.toInt()?.let { it > 2 } == true -> R.drawable.badges_bg_many
        badge.total?.toInt() == 2 -> R.drawable.badges_bg_2
        else -> R.drawable.badges_bg_1
    }
}
