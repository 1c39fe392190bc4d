/*
 * Backs the add-video form: it holds the typed URL, checks it for a YouTube video ID, and posts
 * that ID to the user's profile through UsersAndProductsApi, together with the event ID from the
 * AddVideo input. AddVideoState keeps the URL across recreation, and the init block reads it back
 * and announces it to the binding. On success the hosting activity closes. An invalid link is
 * shown through showInvalidLinkMessage, and a failed request through the error view model.
 */
package com.dornevik.speedhive.features.results.videos

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.Bindable
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.BR
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.products.SpeedhiveProfile
import com.dornevik.speedhive.models.products.profile.ProfileVideo
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.utils.google.YouTubeUtils
import com.dornevik.speedhive.viewmodels.BaseViewModel
import com.dornevik.speedhive.viewmodels.ErrorViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.parceler.Parcels

class AddEventVideoViewModel(
    activityComponent: ActivityComponent,
    state: ViewModel.State?,
    inputData: Parcelable,
    addVideo: Parcelable,
) : BaseViewModel(activityComponent, state), KoinComponent {

    private val inputModel: SpeedhiveProfile? = Parcels.unwrap<SpeedhiveProfile>(inputData)
    private val addVideoModel: AddVideo? = Parcels.unwrap<AddVideo>(addVideo)

    /**
     * Resolved through Koin on first use.
     */
    private val usersAndProductsApi: UsersAndProductsApi by inject()

    private var url = ""

    /**
     * Reads and writes the backing url field that saveUrl validates.
     */
    @get:Bindable
    var videoUrl: String
        get() = url
        set(value) {
            url = value
        }

    @get:Bindable
    var showInvalidLinkMessage = false

    /**
     * Only an AddVideoState holding a non-null URL restores it; otherwise the field keeps its
     * empty default.
     */
    init {
        if (state is AddVideoState) {
            val videoUrl = state.videoUrl
            if (videoUrl != null) {
                url = videoUrl
                notifyPropertyChanged(BR.videoUrl)
            }
        }
    }

    override fun getInstanceState(): ViewModel.State? {
        return AddVideoState(this)
    }

    private class AddVideoState : ViewModel.State {
        var videoUrl: String? = ""

        internal constructor(viewModel: AddEventVideoViewModel) : super(viewModel) {
            videoUrl = viewModel.videoUrl
        }

        /**
         * readString may return null, which is why the field is nullable and why init skips a null
         * value.
         */
        protected constructor(parcel: Parcel) : super(parcel) {
            videoUrl = parcel.readString()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(videoUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddVideoState> = object : Parcelable.Creator<AddVideoState> {
                override fun createFromParcel(source: Parcel): AddVideoState {
                    return AddVideoState(source)
                }

                override fun newArray(size: Int): Array<AddVideoState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A link with no extractable ID shows the invalid message and logs an error event, and no
     * request is sent. A valid ID clears the message, and if no login credentials are stored
     * nothing further happens. Otherwise the request runs on the IO scheduler and its result is
     * handled on the main thread. Success hides the loader, finishes the activity and logs a
     * success event, while failure shows the retry message.
     */
    fun saveUrl() {
        val videoId = YouTubeUtils.extractYouTubeId(url)
        if (videoId != null) {
            showInvalidLinkMessage = false
            notifyPropertyChanged(BR.showInvalidLinkMessage)
            val credential = UserPreferencesHelper.getUserLoginCredentials(appContext)
            if (credential != null) {
                // Only the video ID and the event ID are filled in. The event ID is null when the
                // AddVideo input or its event input is missing.
                val video = ProfileVideo(videoId, null, addVideoModel?.eventVideosInput?.eventId, null, null, null)
                errorViewModel.showLoadingIndicator()
                usersAndProductsApi.addVideo(credential.userId, video)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ profileVideos ->
                        errorViewModel.hide()
                        attachedActivity.finish()
                        AnalyticsManager.getInstance().trackEvent("Social", "Add Video", "Success")
                    },
                    { error ->
                        errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.RETRY)
                    })
            }
        } else {
            showInvalidLinkMessage = true
            notifyPropertyChanged(BR.showInvalidLinkMessage)
            AnalyticsManager.getInstance().trackEvent("Social", "Add Video", "Error")
        }
    }

}
