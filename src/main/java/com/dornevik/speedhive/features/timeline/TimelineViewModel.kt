/*
 * Loads the signed-in user's timeline and feeds it to the adapter. onStart calls loadApiData,
 * which reads the stored credentials, shows a loading indicator when the list is empty and
 * subscribes to the API call on an IO thread, with results delivered on the main thread.
 * updateAdapter then fills the list or shows the empty state, and a failed call shows a
 * no-connection message. The subscription is disposed on stop and before each new request.
 */
package com.dornevik.speedhive.features.timeline

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel
import com.dornevik.speedhive.viewmodels.ErrorViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TimelineViewModel(
    private val adapter: TimelineAdapter,
    component: ActivityComponent,
    state: ViewModel.State?
) : BaseRecyclerViewViewModel(component, state), KoinComponent {

    /**
     * Both dependencies are resolved lazily through Koin on first use.
     */
    private val usersAndProductsApi: UsersAndProductsApi by inject()
    private val prefs: Prefs by inject()
    private var timelineDisposable: Disposable? = null

    /**
     * Reloads on every start, not only the first, so returning to the screen refreshes the list.
     */
    override fun onStart(firstStart: Boolean) {
        super.onStart(firstStart)
        loadApiData()
    }

    override fun onStop(isChangingConfigurations: Boolean) {
        // Disposing here keeps a late response from touching the adapter or the error view after
        // stop.
        timelineDisposable?.dispose()
        super.onStop(isChangingConfigurations)
    }

    override fun getAdapter(): RecyclerViewAdapter {
        return adapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(appContext)
    }

    override fun getInstanceState(): RecyclerViewViewModel.RecyclerViewViewModelState? {
        return TimelineState(this)
    }

    private fun loadApiData() {
        val userCredentials : UserLoginCredentials? = prefs.userCreds
        // Without stored credentials or a user id, the method returns before showing any indicator
        // or sending any request, so the list stays as it is.
        val userId = userCredentials?.userId ?: return

        // The indicator appears only when the list is empty, so a refresh keeps existing rows
        // visible.
        if (adapter.getItems().size == 0)
            errorViewModel.showLoadingIndicator()

        timelineDisposable?.dispose()
        timelineDisposable = usersAndProductsApi.getTimeline(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { timeline ->
                    updateAdapter(timeline.messages)
                }
            ) { errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION) }
    }

    private fun updateAdapter(messages: ArrayList<*>?) {
        // A null list and an empty list are handled alike: the adapter is cleared and the error
        // view shows its NO_ERROR state. A non-empty list is copied into a new ArrayList<Any>
        // before it is set.
        if (messages != null && messages.size != 0) {
            val items = ArrayList<Any>()
            items.addAll(messages)
            adapter.setItems(items)
            errorViewModel.hide()
        }
        else {
            adapter.setItems(null)
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_ERROR)
        }
    }

    /**
     * Adds nothing to the base recycler state, and CREATOR lets Android rebuild the state from a
     * parcel.
     */
    private class TimelineState : RecyclerViewViewModel.RecyclerViewViewModelState {
        constructor(viewModel: TimelineViewModel) : super(viewModel) {}

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
        }

        protected constructor(parcel: Parcel) : super(parcel) {}

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TimelineState> = object : Parcelable.Creator<TimelineState> {
                override fun createFromParcel(parcel: Parcel): TimelineState {
                    return TimelineState(parcel)
                }

                override fun newArray(size: Int): Array<TimelineState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
