/*
 * Backs one video row: the bound ProfileVideo supplies the thumbnail, title, avatar and click
 * targets, and the input data unwrapped on each setItem decides whether the edit control shows.
 * Edit clicks go to the callback passed in from the adapter, while play and header clicks open
 * their own activities.
 */
package com.dornevik.speedhive.features.results.videos

import android.os.Parcelable
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.features.profile.videos.PlayVideoActivity
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity
import com.dornevik.speedhive.helpers.ImageType
import com.dornevik.speedhive.helpers.get
import com.dornevik.speedhive.models.products.profile.ProfileVideo
import com.dornevik.speedhive.utils.KoinBridge
import com.dornevik.speedhive.utils.google.YouTubeUtils
import com.dornevik.speedhive.viewmodels.BaseItemViewModel
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import org.parceler.Parcels

class EventVideosItemViewModel(
    activityComponent: ActivityComponent,
    private val editVideo: RunnableThrowsException1<ProfileVideo>?,
    val inputData: Parcelable?
) : BaseItemViewModel<ProfileVideo>(activityComponent) {

    private var inputModel: EventVideosInput? = null

    val videoUrl: String
        get() {
            val id = viewModel.id

            // A null id is passed as an empty string, and a null thumbnail result becomes an empty
            // string too.
            return YouTubeUtils.thumbnailUrl(id?:"") ?: ""
        }


    val name: String
        get() {
            val name = viewModel.racerName
            // For example racerName R gives "R added a video"; with no name the title is empty.
            return if (name != null) {
                "$name added a video"
            } else ""
        }


    val avatarUrl: String
        get() {
            if (viewModel == null) return ""
            // The avatar URL is the configured Avatar base followed directly by the racer id.
            return "${KoinBridge.speedhiveConfig[ImageType.Avatar]}${viewModel.racerId}"
        }


    // Editing is only offered for videos uploaded by the current account
    val showEditVideo: Boolean
        get() {

            val accountId = inputModel?.accountId
            val racerId = viewModel?.racerId

            // Both ids must be present; for example accountId "a1" and racerId "a1" show the
            // control, while a missing accountId hides it.
            if (accountId != null && racerId != null) {
                return racerId == accountId
            }

            return false
        }


    override fun setItem(item: ProfileVideo) {
        viewModel = item
        inputModel = Parcels.unwrap(inputData)
        // notifyChange makes the binding read the getters again for the new item.
        notifyChange()
    }


    fun onClickEdit() {
        // With no callback the click is ignored.
        editVideo?.run(viewModel)
    }

    fun onClickPlay() {
        val id = viewModel.id

        attachedActivity.startActivity(
            PlayVideoActivity.newIntent(
                appContext,
                "",
                id ?: ""
            )
        )
    }


    fun onClickHeader() {
        attachedActivity.startActivity(
            PublicProfileActivity.newIntent(
                appContext,
                viewModel.racerId,
                viewModel.racerName,
                null,
                false
            )
        )
    }
}
