/*
 * Backs a finishing-position badge card, such as a win or a top-five place. It shows the racer's
 * place as "P" followed by a number, plus the event and class/date text. The getters read the
 * badge stored by setItem and fall back to empty strings. Analytics labels are derived from the
 * badge type, not fixed per class. share passes the badge to an optional callback, and onClick
 * branches on the view type given at construction, just as the other achievement cards do.
 */
package com.dornevik.speedhive.features.profile.achievements.cards

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.BR
import com.dornevik.speedhive.activities.SessionsActivity
import com.dornevik.speedhive.features.podium.BasePodiumCardViewModel
import com.dornevik.speedhive.features.podium.PodiumCardViewModel
import com.dornevik.speedhive.features.profile.achievements.details.AchievementsDetailsActivity
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.badges.Badge
import com.dornevik.speedhive.models.badges.BadgeType
import com.dornevik.speedhive.models.badges.BadgeViewType
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import org.parceler.Parcels

class AchievementPositionCardViewModel(activityComponent: ActivityComponent, private val mShareImageCallback: RunnableThrowsException1<Any>?, val viewType: BadgeViewType) : BasePodiumCardViewModel<Badge>(activityComponent) {

    val startNumberAndName: String
        get() = viewModel.racer?.startNumberAndName() ?: ""

    /**
     * Prefixes the racer's position with "P". A position of 3 gives "P3", and a missing racer or
     * position leaves just "P".
     */
    val position: String
        get() = "P" + (viewModel.racer?.position ?: "")

    val eventName: String
        get() = viewModel.eventName ?: ""

    val classAndSessionName: String
        get() = viewModel.groupAndSessionName()

    val classAndDate: String
        get() = viewModel.classAndDate()

    val showShareButton: Boolean
        get() = mShareImageCallback != null

    val isEmpty: Boolean
        get() = viewModel.isEmpty()

    val backgroundId: Int
        get() = viewModel.emptyBackground()

    // In the achievements grid the card fills its column (-1 is MATCH_PARENT), elsewhere the row.
    override fun getCardWidth() = if (viewType == BadgeViewType.Achievements) -1f else super.getCardWidth()

    /**
     * Refreshes only the name and class/date bindings after the badge is replaced. The other
     * getters read the new badge when they are evaluated again.
     */
    override fun setItem(badge: Badge) {
        viewModel = badge
        notifyPropertyChanged(BR.startNumberAndName)
        notifyPropertyChanged(BR.classAndDate)
    }

    /**
     * The event is sent only after the callback returns without throwing, and it uses the label
     * derived from the badge type.
     */
    fun share() {
        if (mShareImageCallback != null) {
            try {
                mShareImageCallback.run(viewModel)
                AnalyticsManager.getInstance().trackEvent(
                        "Social",
                        "Share Poster",
                        analyticsLabel)
            } catch (exception: Exception) {
                AnalyticsManager.getInstance().trackException(PodiumCardViewModel::class.java.name, exception)
            }

        }
    }

    /**
     * A Win badge gives "P1", any other type gives "Top 5", and a null type gives an empty string.
     * All three analytics events in this class use this value.
     */
    val analyticsLabel: String
        get() = viewModel.badgeType?.let { badgeType ->
            if (badgeType == BadgeType.Win) {
                "P1"
            } else "Top 5"
        } ?: ""

    /**
     * A tap on the widget does nothing. The grid ignores empty badges, and the details view
     * ignores badges without an event id.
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
                            analyticsLabel)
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
                            analyticsLabel)
                    appContext.also { context ->
                        attachedActivity.startActivity(
                                SessionsActivity.newIntent(context, eventId, null, viewModel.racer?.accountId))
                    }
                }
            }
        }
    }
}
