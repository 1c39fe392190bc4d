/*
 * Backs a podium badge card that shows the first three finishers, each with an avatar and a start
 * number and name. Every per-slot getter and click handler looks up the racer whose position
 * equals the slot number in the badge's podium list. setItem swaps the badge and refreshes every
 * binding. On the details view, a tap on a slot opens that racer's public profile. In the other
 * view types, the tap is forwarded to onClick, which opens the details screen from the grid or the
 * event's sessions from the details view.
 */
package com.dornevik.speedhive.features.profile.achievements.cards

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.SessionsActivity
import com.dornevik.speedhive.features.podium.BasePodiumCardViewModel
import com.dornevik.speedhive.features.profile.achievements.details.AchievementsDetailsActivity
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity
import com.dornevik.speedhive.helpers.ImageType
import com.dornevik.speedhive.helpers.get
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.badges.Badge
import com.dornevik.speedhive.models.badges.BadgeViewType
import com.dornevik.speedhive.utils.KoinBridge
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import org.parceler.Parcels

class AchievementPodiumCardViewModel(
        activityComponent: ActivityComponent,
        private val mShareImageCallback: RunnableThrowsException1<Any>?,
        val viewType: BadgeViewType) : BasePodiumCardViewModel<Badge>(activityComponent) {

    /**
     * Read once at construction as pixels and appended to each avatar URL as the requested image
     * width.
     */
    private val mAvatarSize: Int = appContext.resources.getDimensionPixelSize(R.dimen.avatar_podium_size)

    // In the achievements grid the card fills its column (-1 is MATCH_PARENT), elsewhere the row.
    override fun getCardWidth() = if (viewType == BadgeViewType.Achievements) -1f else super.getCardWidth()

    /**
     * notifyChange refreshes all bindings at once, because every slot getter depends on the new
     * podium list.
     */
    override fun setItem(badge: Badge) {
        viewModel = badge
        notifyChange()
    }

    /**
     * Bound to the avatar or name for slot 1. The slot number is matched against the racers'
     * position, not used as a list index.
     */
    fun userProfile1() {
        openUserProfile(1)
    }

    fun userProfile2() {
        openUserProfile(2)
    }

    fun userProfile3() {
        openUserProfile(3)
    }

    val avatarUrl1: String
        get() = getAvatarUrl(1)

    val avatarUrl2: String
        get() = getAvatarUrl(2)

    val avatarUrl3: String
        get() = getAvatarUrl(3)

    val position1: String
        get() = getStartNumberAndName(1)

    val position2: String
        get() = getStartNumberAndName(2)

    val position3: String
        get() = getStartNumberAndName(3)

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

    fun share() {
        if (mShareImageCallback != null) {
            try {
                mShareImageCallback.run(viewModel)
                AnalyticsManager.getInstance().trackEvent(
                        "Social",
                        "Share Poster",
                        "Podium")
            } catch (exception: Exception) {
                AnalyticsManager.getInstance().trackException(AchievementPodiumCardViewModel::class.java.name, exception)
            }

        }
    }

    /**
     * Builds the avatar URL from the configured avatar base, the account id and the width. For
     * example, with account id 42 and a size of 120, the result is the base followed by
     * "42?width=120". The inner return exits the function directly. A missing podium, a missing
     * racer at that position or a missing account id each yield an empty string.
     */
    private fun getAvatarUrl(position: Int): String {
        return viewModel.podium?.let { podium ->
            podium.firstOrNull { it.position == position }?.let { podiumRacer ->
                return podiumRacer.accountId?.let { accountId ->
                    KoinBridge.speedhiveConfig.get(ImageType.Avatar) + accountId + "?width=$mAvatarSize"
                } ?: ""
            }
        } ?: ""
    }

    /**
     * Returns the matched racer's start number and name. It returns an empty string when there is
     * no podium, no racer at that position or no value.
     */
    private fun getStartNumberAndName(position: Int): String {
        return viewModel.podium?.let { podium ->
            podium.firstOrNull { it.position == position }?.let { podiumRacer ->
                return podiumRacer.startNumberAndName() ?: ""
            }
        } ?: ""
    }

    /**
     * Only the details view opens individual profiles. Elsewhere, a tap on an avatar acts like a
     * tap on the whole card.
     */
    private fun openUserProfile(position: Int) {
        if (viewType != BadgeViewType.AchievementsDetails) {
            this.onClick()
        } else {
            // If the podium, the racer at that position or the racer's account id is missing,
            // nothing is opened and no event is sent.
            viewModel.podium?.let { podium ->
                podium.firstOrNull { it.position == position }?.let { podiumRacer ->
                    podiumRacer.accountId?.let { accountId ->
                        attachedActivity.startActivity(
                                PublicProfileActivity.newIntent(appContext, accountId, podiumRacer.name, null, false))
                        // The event label is the user's sport preference, not the badge type used
                        // by the other events.
                        AnalyticsManager.getInstance().trackEvent(
                                "Social",
                                "Click View Profile",
                                UserPreferencesHelper.getSport(appContext))
                    }
                }
            }
        }
    }

    /**
     * Each event is labelled "Podium". An empty badge in the grid, or a badge without an event id
     * in the details view, leads to no action.
     */
    fun onClick() {
        when (viewType) {
            BadgeViewType.Widget -> {
            }
            BadgeViewType.Achievements -> {
                if (!viewModel.isEmpty()) {
                    AnalyticsManager.getInstance().trackEvent(
                            "Social",
                            "Click Achievement Details",
                            "Podium")
                    appContext.also { context ->
                        attachedActivity.startActivity(
                                AchievementsDetailsActivity.newIntent(context, Parcels.wrap(viewModel)))
                    }
                }
            }
            BadgeViewType.AchievementsDetails -> {
                viewModel.eventId?.let { eventId ->
                    AnalyticsManager.getInstance().trackEvent(
                            "Social",
                            "Click Event Results List Item",
                            "Podium")
                    appContext.also { context ->
                        attachedActivity.startActivity(
                                SessionsActivity.newIntent(context, eventId, null, viewModel.racer?.accountId))
                    }
                }
            }
        }
    }
}
