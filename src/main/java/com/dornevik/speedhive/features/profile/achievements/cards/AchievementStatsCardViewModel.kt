/*
 * Presents one Badge as an event-statistics card. setItem stores the badge in viewModel, the
 * read-only properties turn its fields into display strings, and onClick and share turn taps into
 * navigation, analytics events and a call to the optional share callback. What a tap does depends
 * on viewType: an Achievements card opens the details screen for the badge, an AchievementsDetails
 * card opens the sessions of its event, and a Widget card ignores the tap. The share button is
 * shown only when a callback was passed in.
 */
package com.dornevik.speedhive.features.profile.achievements.cards

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.BR
import com.dornevik.speedhive.activities.SessionsActivity
import com.dornevik.speedhive.features.podium.BasePodiumCardViewModel
import com.dornevik.speedhive.features.podium.PodiumCardViewModel
import com.dornevik.speedhive.features.profile.achievements.details.AchievementsDetailsActivity
import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.badges.Badge
import com.dornevik.speedhive.models.badges.BadgeViewType
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import org.parceler.Parcels

class AchievementStatsCardViewModel(activityComponent: ActivityComponent, shareImageCallback: RunnableThrowsException1<Any>?, val viewType: BadgeViewType): BasePodiumCardViewModel<Badge>(activityComponent) {

    /**
     * Set once in init from the constructor argument; a null callback hides the share button and
     * turns share into a no-op.
     */
    private var mShareImageCallback: RunnableThrowsException1<Any>? = null

    val startNumberAndName: String
        get() {
            val racer = viewModel.racer
            // Gives an empty string both when there is no racer and when the racer has no start
            // number and name.
            return if (racer != null) racer.startNumberAndName() ?: "" else ""
        }

    val eventName: String
        get() = viewModel.eventName ?: ""

    val classAndSessionName: String
        get() = "PERSONAL EVENT STATS"

    val classAndDate: String
        get() = DateHelper.getShortDate(viewModel.eventDate)

    val finishPos: String
        get() = "${viewModel.bestPosition}/${viewModel.nrRacers}"

    val personalBest: String
        get() = viewModel.bestTime ?: ""

    val bestSpeed: String
        get() = viewModel.bestSpeed ?: ""

    /**
     * A missing count shows as empty text rather than as 0.
     */
    val totalSessions: String
        get() = viewModel.nrSessions?.toString() ?: ""

    val totalLaps: String
        get() = viewModel.nrLaps?.toString() ?: ""

    val showShareButton: Boolean
        get() = mShareImageCallback != null

    init {
        mShareImageCallback = shareImageCallback
    }

    val isEmpty: Boolean
        get() = viewModel.isEmpty()

    fun getBackgroundId(): Int {
        return viewModel.emptyBackground()
    }

    // In the achievements grid the card fills its column (-1 is MATCH_PARENT), elsewhere the row.
    override fun getCardWidth() = if (viewType == BadgeViewType.Achievements) -1f else super.getCardWidth()

    /**
     * After the badge is replaced, only startNumberAndName and classAndDate get an explicit change
     * notification.
     */
    override fun setItem(item: Badge) {
        viewModel = item
        // Refresh the bound properties that depend on the item
        notifyPropertyChanged(BR.startNumberAndName)
        notifyPropertyChanged(BR.classAndDate)
    }

    fun share() {
        try {
            val shareImageCallback = mShareImageCallback
            if (shareImageCallback != null) {
                // The analytics event is tracked only after the callback returns without throwing;
                // if the callback fails, that event is skipped and the exception is tracked
                // instead.
                shareImageCallback!!.run(viewModel)
                AnalyticsManager.getInstance().trackEvent(
                    "Social",
                    "Share Poster",
                    "Event Stats"
                )
            }
        } catch (e: Exception) {
            AnalyticsManager.getInstance().trackException(
                PodiumCardViewModel::class.java.name, e
            )
        }

    }

    fun onClick() {
        when (viewType) {
            BadgeViewType.Achievements -> {
                // Empty badges are not opened, so a card without stats never starts the details
                // screen.
                if(!viewModel.isEmpty()) {
                    AnalyticsManager.getInstance().trackEvent(
                        "Social",
                        "Click Achievement Details",
                        "Event Stats"
                    )
                    // The badge is wrapped with Parceler so it can travel as an Intent extra, and
                    // AchievementsDetailsActivity unwraps it again.
                    val intent = AchievementsDetailsActivity.newIntent(
                        appContext,
                        Parcels.wrap(viewModel)
                    )
                    attachedActivity.startActivity(intent)
                }
            }
            BadgeViewType.AchievementsDetails -> {
                // Without an event id the tap does nothing; otherwise the id is converted with
                // toInt before it is handed to SessionsActivity.
                viewModel.eventId?.let {
                    AnalyticsManager.getInstance().trackEvent(
                        "Social",
                        "Click Event Results List Item",
                        "Event Stats"
                    )
                    attachedActivity.startActivity(
                        SessionsActivity.newIntent(
                            appContext,
                            it.toInt(),
                            null,
                            viewModel.racer?.accountId
                        )
                    )
                }
            }
            BadgeViewType.Widget -> {
            } //do nothing
        }
    }
}
