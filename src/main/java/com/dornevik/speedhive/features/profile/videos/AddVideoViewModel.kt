/*
 * Holds the typed video link for the add-video screen, checks that it is a YouTube link and sends
 * the extracted id to the users-and-products API for the logged-in user. The bound fields videoUrl
 * and showInvalidLinkMessage feed the layout, and each change made here is pushed with
 * notifyPropertyChanged. AddVideoState parcels the URL so init can restore it when the screen is
 * recreated.
 */
package com.dornevik.speedhive.features.profile.videos

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.Bindable
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.BR
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.utils.google.YouTubeUtils
import com.dornevik.speedhive.viewmodels.BaseViewModel
import com.dornevik.speedhive.viewmodels.ErrorViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddVideoViewModel(activityComponent: ActivityComponent, instanceState: ViewModel.State?) : BaseViewModel(activityComponent, instanceState), KoinComponent {
    @get:Bindable
    var videoUrl = ""

    @get:Bindable
    var showInvalidLinkMessage: Boolean = false

    override fun getInstanceState(): State = AddVideoState(this)

    private val usersAndProductsApi: UsersAndProductsApi by inject()

    init {
        // Only saved state of this class carries a URL; any other or null state leaves the field
        // empty.
        if (instanceState is AddVideoState) {
            if (instanceState.videoUrl != null) {
                this.videoUrl = instanceState.videoUrl!!
                // binding id of videoUrl
                notifyPropertyChanged(BR.videoUrl)
            }
        }
    }

    fun saveUrl() {
        // A null id marks the text as not a YouTube link and sends control to the error branch.
        val id = YouTubeUtils.extractYouTubeId(videoUrl)

        if (id != null) {
            showInvalidLinkMessage = false
            // binding id of showInvalidLinkMessage
            notifyPropertyChanged(BR.showInvalidLinkMessage)
            val loginCredentials = UserPreferencesHelper.getUserLoginCredentials(appContext)
            // With no saved credentials, nothing is sent and no loading indicator appears.
            if (loginCredentials != null) {
                errorViewModel.showLoadingIndicator()
                // The request runs on the IO scheduler and its result arrives on the main thread,
                // so the callbacks may touch views and finish the activity.
                val observable = usersAndProductsApi
                        .addVideo(loginCredentials.userId, id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                // On success the returned list is stored in preferences, the indicator is hidden
                // and the screen closes. On any error a retry message replaces the indicator and
                // the screen stays open.
                observable.subscribe(
                        { profileVideos ->
                            UserPreferencesHelper.setProfileVideos(appContext, profileVideos)
                            errorViewModel.hide()
                            attachedActivity.finish()
                            AnalyticsManager.getInstance().trackEvent("Social", "Add Video", "Success")
                        },
                        { error -> errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.RETRY) })
            }
        } else {
            showInvalidLinkMessage = true
            // binding id of showInvalidLinkMessage
            notifyPropertyChanged(BR.showInvalidLinkMessage)
            AnalyticsManager.getInstance().trackEvent("Social", "Add Video", "Error")
        }
    }

    /**
     * Saved-state holder for the URL. It writes its own field after the parent's, so the parcel
     * constructor must read in that same order.
     */
    private class AddVideoState : State {

        var videoUrl: String? = ""

        constructor(viewModel: AddVideoViewModel) : super(viewModel) {
            this.videoUrl = viewModel.videoUrl
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(videoUrl)
        }

        protected constructor(`in`: Parcel) : super(`in`) {
            this.videoUrl = `in`.readString()
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AddVideoState> {
            override fun createFromParcel(source: Parcel): AddVideoState {
                return AddVideoState(source)
            }

            override fun newArray(size: Int): Array<AddVideoState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
