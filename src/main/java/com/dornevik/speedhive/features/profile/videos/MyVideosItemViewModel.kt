/*
 * Backs one row of the videos list: it holds a ProfileVideo, derives a YouTube thumbnail URL from
 * its id, and either hands the video to the edit callback or opens PlayVideoActivity for it.
 */
package com.dornevik.speedhive.features.profile.videos

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.models.products.profile.ProfileVideo
import com.dornevik.speedhive.utils.google.YouTubeUtils
import com.dornevik.speedhive.viewmodels.BaseItemViewModel
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

class MyVideosItemViewModel(
        activityComponent: ActivityComponent,
        private val editVideo: RunnableThrowsException1<ProfileVideo>?,
        val isMyProfile: Boolean
) : BaseItemViewModel<ProfileVideo>(activityComponent) {

    override fun setItem(item: ProfileVideo) {
        viewModel = item
        notifyChange()
    }

    /**
     * A missing id and a null result from thumbnailUrl both end as an empty string.
     */
    val videoUrl: String
        get() = YouTubeUtils.thumbnailUrl(viewModel.id ?: "") ?: ""

    val showEditVideo: Boolean
        get() = isMyProfile

    fun onClickEdit() {
        // Does nothing when no callback was supplied, for example on another rider's profile.
        editVideo?.run(viewModel)
    }

    fun onClickPlay() {
        attachedActivity.startActivity(PlayVideoActivity.newIntent(appContext, "", viewModel.id ?: ""))
    }
}
