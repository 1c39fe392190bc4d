/*
 * Backs a best-lap badge card, exposing badge fields to data binding as strings, with an empty
 * string where a value is missing. The getters read the badge that setItem stores, so a caller
 * sets the item before the card is bound. share hands the badge to an optional callback and logs
 * the outcome. onClick branches on the view type given at construction: the grid view opens the
 * details screen, the details view opens the event's sessions, and the widget view does nothing.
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

class AchievementBestLapCardViewModel(activityComponent: ActivityComponent, private val mShareImageCallback: RunnableThrowsException1<Any>?, val viewType: BadgeViewType) : BasePodiumCardViewModel<Badge>(activityComponent) {

    /**
     * Always true here, while the personal-best card returns false under the same property name,
     * so a shared layout can tell the two cards apart.
     */
    val overallBest: Boolean
        get() = true

    /**
     * Falls back to an empty string when the badge has no racer, so the bound text is never null.
     */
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
     * Unlike the personal-best card, this shows the button in every view type whenever a callback
     * was supplied.
     */
    val showShareButton: Boolean
        get() = mShareImageCallback != null

    val isEmpty: Boolean
        get() = viewModel.isEmpty()

    val backgroundId: Int
        get() = viewModel.emptyBackground()

    // In the achievements grid the card fills its column (-1 is MATCH_PARENT), elsewhere the row.
    override fun getCardWidth() = if (viewType == BadgeViewType.Achievements) -1f else super.getCardWidth()

    /**
     * Stores the new badge and refreshes the bindings for name, lap time and class/date. The other
     * getters also read the stored badge, so they return the new values whenever they are read
     * again.
     */
    override fun setItem(badge: Badge) {
        viewModel = badge
        notifyPropertyChanged(BR.startNumberAndName)
        notifyPropertyChanged(BR.bestLapTime)
        notifyPropertyChanged(BR.classAndDate)
    }

    /**
     * The analytics event is sent only if the callback returns without throwing. A failure is
     * reported under this class's name.
     */
    fun share() {
        if (mShareImageCallback != null) {
            try {
                mShareImageCallback.run(viewModel)
                AnalyticsManager.getInstance().trackEvent(
                        "Social",
                        "Share Poster",
                        "Best Lap")
            } catch (exception: Exception) {
                AnalyticsManager.getInstance().trackException(AchievementBestLapCardViewModel::class.java.name, exception)
            }

        }
    }

    /**
     * Each branch sends an event labelled "Best Lap". Nothing happens when a grid badge is empty
     * or a details badge has no event id.
     */
    fun onClick() {
        when (viewType) {
            com.dornevik.speedhive.models.badges.BadgeViewType.Widget -> {
            }
            com.dornevik.speedhive.models.badges.BadgeViewType.Achievements -> {
                if (!viewModel.isEmpty()) {
                    AnalyticsManager.getInstance().trackEvent(
                            "Social",
                            "Click Achievement Details",
                            "Best Lap")
                    appContext.also { context ->
                        attachedActivity.startActivity(
                                AchievementsDetailsActivity.newIntent(context, Parcels.wrap(viewModel)))
                    }
                }
            }
            com.dornevik.speedhive.models.badges.BadgeViewType.AchievementsDetails -> {
                viewModel.eventId?.let { eventId ->
                    AnalyticsManager.getInstance().trackEvent(
                            "Social",
                            "Click Event Results List Item",
                            "Best Lap")
                    appContext.also { context ->
                        attachedActivity.startActivity(
                                SessionsActivity.newIntent(context, eventId, null, viewModel.racer?.accountId))
                    }
                }
            }
        }
    }
}
