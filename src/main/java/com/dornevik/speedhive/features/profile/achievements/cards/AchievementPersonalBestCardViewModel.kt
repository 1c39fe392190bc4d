/*
 * Backs a personal-best badge card and mirrors the best-lap card, differing in four ways.
 * overallBest is false, the share button shows only on the details view, analytics use the label
 * "My Best Lap", and a tap on the widget runs the share callback. The getters read the badge that
 * setItem stores and fall back to empty strings. onClick branches on the view type fixed at
 * construction, and share passes the badge to the optional callback.
 */
package com.dornevik.speedhive.features.profile.achievements.cards

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.BR
import com.dornevik.speedhive.activities.SessionsActivity
import com.dornevik.speedhive.features.podium.BasePodiumCardViewModel
import com.dornevik.speedhive.features.profile.achievements.details.AchievementsDetailsActivity
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.badges.Badge
import com.dornevik.speedhive.models.badges.BadgeViewType
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import org.parceler.Parcels

class AchievementPersonalBestCardViewModel(activityComponent: ActivityComponent, private val mShareImageCallback: RunnableThrowsException1<Any>?, val viewType: BadgeViewType) : BasePodiumCardViewModel<Badge>(activityComponent) {

    /**
     * Always false, which marks this card as a personal best rather than an overall best when both
     * share a layout.
     */
    val overallBest: Boolean
        get() = false

    val startNumberAndName: String
        get() = viewModel.racer?.startNumberAndName() ?: ""

    val bestLapTime: String
        get() = viewModel.bestTime ?: ""

    val eventName: String
        get() = viewModel.eventName ?: ""

    val classAndSessionName: String
        get() = viewModel.groupAndSessionName()

    val classAndDate: String
        get() = viewModel.classAndDate()

    /**
     * Needs both a callback and the details view, so the grid and widget cards hide the button
     * even when a callback exists.
     */
    val showShareButton: Boolean
        get() = mShareImageCallback != null && viewType == BadgeViewType.AchievementsDetails

    val isEmpty: Boolean
        get() = viewModel.isEmpty()

    val backgroundId: Int
        get() = viewModel.emptyBackground()

    // In the achievements grid the card fills its column (-1 is MATCH_PARENT), elsewhere the row.
    override fun getCardWidth() = if (viewType == BadgeViewType.Achievements) -1f else super.getCardWidth()

    /**
     * Replaces the badge and refreshes only the name, lap time and class/date bindings. The other
     * getters read the stored badge whenever they are evaluated.
     */
    override fun setItem(badge: Badge) {
        viewModel = badge
        notifyPropertyChanged(BR.startNumberAndName)
        notifyPropertyChanged(BR.bestLapTime)
        notifyPropertyChanged(BR.classAndDate)
    }

    /**
     * The "Share Poster" event is sent only after the callback returns, so a thrown exception
     * skips it and is tracked under this class's name.
     */
    fun share() {
        if (mShareImageCallback != null) {
            try {
                mShareImageCallback.run(viewModel)
                AnalyticsManager.getInstance().trackEvent(
                        "Social",
                        "Share Poster",
                        "My Best Lap")
            } catch (exception: Exception) {
                AnalyticsManager.getInstance().trackException(AchievementPersonalBestCardViewModel::class.java.name, exception)
            }

        }
    }

    fun onClick() {
        when (viewType) {
            // On the widget view, a tap runs the share callback directly. It sends no analytics
            // event, and exceptions are tracked.
            com.dornevik.speedhive.models.badges.BadgeViewType.Widget -> {
                if (mShareImageCallback != null) {
                    try {
                        mShareImageCallback.run(viewModel)
                    } catch (ex: Exception) {
                        AnalyticsManager.getInstance().trackException(AchievementPersonalBestCardViewModel::class.java.name, ex)
                    }
                }
            }
            com.dornevik.speedhive.models.badges.BadgeViewType.Achievements -> {
                // An empty badge has no details to show, so a tap on it sends no event and opens
                // nothing.
                if (!viewModel.isEmpty()) {
                    AnalyticsManager.getInstance().trackEvent(
                            "Social",
                            "Click Achievement Details",
                            "My Best Lap")
                    appContext.also { context ->
                        attachedActivity.startActivity(
                                AchievementsDetailsActivity.newIntent(context, Parcels.wrap(viewModel)))
                    }
                }
            }
            com.dornevik.speedhive.models.badges.BadgeViewType.AchievementsDetails -> {
                // Without an event id the sessions screen cannot be opened, so the tap is silently
                // ignored.
                viewModel.eventId?.let { eventId ->
                    AnalyticsManager.getInstance().trackEvent(
                            "Social",
                            "Click Event Results List Item",
                            "My Best Lap")
                    appContext.also { context ->
                        attachedActivity.startActivity(
                                SessionsActivity.newIntent(context, eventId, null, viewModel.racer?.accountId))
                    }
                }
            }
        }
    }
}
