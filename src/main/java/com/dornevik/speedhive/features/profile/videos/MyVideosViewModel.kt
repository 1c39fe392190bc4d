/*
 * Drives the list of a profile's videos: on each start it fetches the videos for the profile's
 * account id and pushes them to the adapter, using errorViewModel for the loading indicator, the
 * no-connection error or the no-videos message. editVideo deletes a video through the signed-in
 * user's id, stores the returned list in user preferences and refreshes the adapter from it. Saved
 * instance state holds only what the base RecyclerView state writes.
 */
package com.dornevik.speedhive.features.profile.videos

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.products.SpeedhiveProfile
import com.dornevik.speedhive.models.products.profile.ProfileVideo
import com.dornevik.speedhive.models.products.profile.ProfileVideos
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.utils.extensions.gson
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel
import com.dornevik.speedhive.viewmodels.ErrorViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.parceler.Parcels

class MyVideosViewModel(
        private val adapter: MyVideosAdapter,
        inputData: Parcelable?,
        activityComponent: ActivityComponent,
        state: ViewModel.State?) : BaseRecyclerViewViewModel(activityComponent, state), KoinComponent {
    /**
     * Both are resolved lazily by Koin on first access; prefs is first read while inputModel is
     * initialised during construction, which works because its delegate is declared above.
     */
    private val usersAndProductsApi: UsersAndProductsApi by inject()
    private val prefs: Prefs by inject()
    /**
     * The rider's profile passed in through inputData when given; when it is null, the stored
     * profile JSON, read when the view model is constructed. Then an absent or empty preference
     * throws, so the profile must be saved before this view model is created.
     */
    private val inputModel = Parcels.unwrap<SpeedhiveProfile>(inputData) ?: prefs.get("speedhiveProfile", "")
            .takeIf { it.isNotEmpty() }
            ?.run { gson.fromJson<SpeedhiveProfile>(this, object : TypeToken<SpeedhiveProfile>() {}.type) }
            ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Reloads on every start, not only the first, so the list is fetched again each time the
     * screen comes back.
     */
    override fun onStart(isFirstStart: Boolean) {
        super.onStart(isFirstStart)
        loadApiData()
    }

    /**
     * Sends a delete request for this video under the logged-in user's id; without stored
     * credentials it returns at once and shows no indicator.
     */
    fun editVideo(profileVideo: ProfileVideo) {
        val credentials = UserPreferencesHelper.getUserLoginCredentials(appContext)
        if (credentials != null) {
            errorViewModel.showLoadingIndicator()
            usersAndProductsApi.deleteVideo(credentials.userId, profileVideo.id, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { profileVideos: ProfileVideos ->
                                errorViewModel.hide()
                                // The server's updated list is saved before it is shown, so the
                                // cached profile videos match the rows on screen.
                                UserPreferencesHelper.setProfileVideos(appContext, profileVideos)
                                updateAdapter(profileVideos.videos)
                            },
                            {
                                // On failure only the indicator is hidden; the rows stay as they
                                // were and no error message appears.
                                errorViewModel.hide()
                            })
        }
    }

    override fun getAdapter() = adapter

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(appContext)

    override fun getInstanceState(): RecyclerViewViewModel.RecyclerViewViewModelState = MyVideosState(this)

    /**
     * Adds no fields of its own; CREATOR rebuilds it from whatever the base state wrote to the
     * parcel.
     */
    private class MyVideosState : RecyclerViewViewModel.RecyclerViewViewModelState {
        constructor(viewModel: MyVideosViewModel) : super(viewModel)

        protected constructor(`in`: Parcel) : super(`in`)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MyVideosState> = object : Parcelable.Creator<MyVideosState> {
                override fun createFromParcel(`in`: Parcel) = MyVideosState(`in`)
                override fun newArray(size: Int) = arrayOfNulls<MyVideosState?>(size)
            }
        }
    }

    private fun loadApiData() {
        // Show loading indicator if the adapter is empty
        if (adapter.items.size == 0) {
            // When rows are already shown, they stay visible without an indicator until the new
            // response replaces them.
            errorViewModel.showLoadingIndicator()
        }

        // On failure the current rows are kept and the no-connection message is shown over them.
        usersAndProductsApi.getVideos(inputModel.accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { videos: ProfileVideos -> updateAdapter(videos.videos) },
                        { errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION) })
    }

    /**
     * A null list and an empty list are treated alike: the adapter is cleared and the no-videos
     * message is shown instead of the rows.
     */
    private fun updateAdapter(items: ArrayList<*>?) {
        if (items == null || items.size == 0) {
            adapter.setItems(null)
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_VIDEOS)
            return
        }

        // copy the items into a new list for the adapter
        val newItems = ArrayList<Any?>()
        newItems.addAll(items)
        adapter.setItems(newItems)
        // Removes the loading indicator or an earlier error message once there are rows to show.
        errorViewModel.hide()
    }
}
