/*
 * Presents one timeline message as a row. setItem stores the message and calls notifyChange, so
 * bound views re-read message and timestamp. onClick opens a screen chosen by the message type.
 * Every getter dereferences the stored item with !!, so none of them may run before setItem.
 */
package com.dornevik.speedhive.features.timeline

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.activities.SessionsActivity
import com.dornevik.speedhive.features.profile.videos.PlayVideoActivity
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity
import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.models.timeline.TimelineMessage
import com.dornevik.speedhive.models.timeline.TimelineMessageType
import com.dornevik.speedhive.viewmodels.BaseItemViewModel

import java.util.Date

class TimelineItemViewModel(component: ActivityComponent) : BaseItemViewModel<TimelineMessage>(component) {
    override fun setItem(`object`: TimelineMessage) {
        viewModel = `object`
        notifyChange()
    }

    /**
     * A null message shows as an empty string rather than failing the binding.
     */
    val message: String
        get() = viewModel!!.message ?: ""

    val timestamp: String
        get() {
            // A missing utc falls back to the current time, so the row still shows a date.
            val utc = viewModel!!.utc ?: Date()
            return DateHelper.getShortDateTime(utc)
        }

    /**
     * Each branch opens its screen only when the id it needs is set, so unlisted types and
     * messages missing that id do nothing. Published events pass profileId to the sessions screen,
     * friends' events pass userId, and eventId is narrowed with toInt().
     */
    fun onClick() {
        when (viewModel!!.type) {
            TimelineMessageType.EventPublished -> if (viewModel!!.eventId != null) {
                attachedActivity.startActivity(
                    SessionsActivity.newIntent(
                        appContext,
                        viewModel!!.eventId!!.toInt(),
                        null,
                        viewModel!!.profileId
                    )
                )
            }
            TimelineMessageType.FriendsEventPublished -> if (viewModel!!.eventId != null) {
                attachedActivity.startActivity(
                    SessionsActivity.newIntent(
                        appContext,
                        viewModel!!.eventId!!.toInt(),
                        null,
                        viewModel!!.userId
                    )
                )
            }
            TimelineMessageType.Followed -> if (viewModel!!.userId != null) {
                attachedActivity.startActivity(
                    PublicProfileActivity.newIntent(
                        appContext,
                        viewModel!!.userId,
                        null,
                        null,
                        false
                    )
                )
            }
            TimelineMessageType.VideoAdded -> if (viewModel!!.videoId != null) {
                attachedActivity.startActivity(
                    PlayVideoActivity.newIntent(
                        appContext,
                        "",
                        viewModel!!.videoId!!
                    )
                )
            }
            else -> {
                //Do nothing.
            }
        }
    }
}
