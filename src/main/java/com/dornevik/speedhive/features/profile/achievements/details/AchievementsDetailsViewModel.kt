/*
 * Shows the achievement details for one badge as a vertical recycler list. Every start requests
 * the details from UsersAndProductsApi for the badge's racer account and badge type, fetching on
 * an io thread and delivering on the main thread. A non-empty result becomes a list where each
 * badge is followed by a spacing row; this list goes into the adapter, and errorViewModel switches
 * between loading, no-connection, empty and hidden. The request is disposed on stop.
 * sharePodiumImage finds the on-screen row for an item and passes its screenshot container to
 * ShareHelper, with the share button hidden during that call.
 */
package com.dornevik.speedhive.features.profile.achievements.details

import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.badges.Badge
import com.dornevik.speedhive.models.badges.BadgeType
import com.dornevik.speedhive.models.badges.Badges
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.utils.ui.ShareHelper
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel
import com.dornevik.speedhive.viewmodels.ErrorViewModel
import com.dornevik.speedhive.viewmodels.HeightSpacing
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.parceler.Parcels

/**
 * badge must hold a Parceler-wrapped Badge, because it is unwrapped into a non-null Badge when the
 * view model is built.
 */
class AchievementsDetailsViewModel(
    private val adapter: AchievementsDetailsAdapter,
    private val activityComponent: ActivityComponent,
    state: ViewModel.State?,
    badge: Parcelable?
) : BaseRecyclerViewViewModel(
    activityComponent,
    state
), KoinComponent {

    private val usersAndProductsApi: UsersAndProductsApi by inject()
    private val inputModel: Badge = Parcels.unwrap(badge)

    /**
     * Holds the running request so it can be cancelled on stop, and before a new request replaces
     * it.
     */
    private var apiDisposable: Disposable? = null

    override fun onStart(isFirstStart: Boolean) {
        super.onStart(isFirstStart)
        // Loads on every start, not just the first, so returning to the screen refreshes the list.
        loadApiData()
    }

    override fun onStop(isChangingConfigurations: Boolean) {
        // Disposing first stops a late response from changing the adapter or error view after the
        // screen has stopped.
        apiDisposable?.dispose()
        super.onStop(isChangingConfigurations)
    }

    override fun getAdapter(): RecyclerViewAdapter {
        return adapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(appContext)
    }

    /**
     * The saved state adds nothing of its own; all saved data comes from the base
     * RecyclerViewViewModelState.
     */
    override fun getInstanceState(): RecyclerViewViewModel.RecyclerViewViewModelState {
        return AchievementsDetailsState(this)
    }

    /**
     * The request uses the racer's accountId, which may be null, and the badge type, which falls
     * back to BadgeType.Event when none is set.
     */
    private fun loadApiData() {
        // Show loading indicator (unless the adapter already contains items from saved state)
        if (adapter.getItems().size == 0) {
            errorViewModel.showLoadingIndicator()
        }

        // Create observable for getting the achievement details
        val observable = usersAndProductsApi.getAchievementsDetails(inputModel.racer?.accountId, (inputModel.badgeType ?: BadgeType.Event).serializedName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Subscribe
        apiDisposable?.dispose()
        // Every failure shows NO_CONNECTION, whatever the Throwable is.
        apiDisposable = observable.subscribe({ badges: Badges -> processBadges(badges) }) { _: Throwable ->
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION)
        }
    }

    private fun processBadges(badges: Badges) {
        // A null or empty badge list clears the adapter and shows the NO_ERROR empty state instead
        // of a list.
        if (badges.badges != null && badges.badges!!.size != 0) {
            val tempItems = ArrayList<Any>()
            val padding = appContext.resources.getDimension(R.dimen.margin_m)
            // The list starts with a margin_m spacer, then a 20dp spacer after each badge; for
            // example, 3 badges give 7 rows: spacer, badge, spacer, badge, spacer, badge, spacer.
            tempItems.add(HeightSpacing(padding))
            val heightSpacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                appContext.resources.displayMetrics
            )
            for (badge in badges.badges!!) {
                tempItems.add(badge)
                tempItems.add(HeightSpacing(heightSpacing))
            }

            updateAdapter(tempItems)
        } else {
            adapter.setItems(null)
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_ERROR)
        }
    }

    /*
     * Private methods
     */
    private fun updateAdapter(items: ArrayList<*>?) {
        // processBadges always passes at least two rows, so this branch handles only null or empty
        // input from other paths.
        if (items == null || items.size == 0) {
            adapter.setItems(null)
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_ERROR)
        } else {
            // Reset items
            val temp = ArrayList<Any?>()
            // The items are copied into a fresh list, so the adapter does not hold the caller's
            // list.
            temp.addAll(items)
            adapter.setItems(temp)

            // Done
            errorViewModel.hide()
        }
    }

    /**
     * The item is found with indexOf, so it must equal an entry in the adapter; if that row is
     * scrolled off screen, findViewByPosition returns null and nothing is shared.
     */
    internal fun sharePodiumImage(item: Any) {
        var indexSelected = RecyclerView.NO_POSITION

        // Determine item
        if (adapter.getItems() != null) {
            indexSelected = adapter.getItems()!!.indexOf(item)
        }

        // Bail if none selected
        if (indexSelected == RecyclerView.NO_POSITION) return

        // Find view for item selected
        if (layoutManager != null) {
            val view = layoutManager!!.findViewByPosition(indexSelected)
            if (view != null) {
                val v: View? = view.findViewById(R.id.screenshotContainer)
                val buttonContainer: View? = view.findViewById(R.id.shareButtonContainer)
                // The share button is hidden while the intent is built from the container, so it
                // does not appear in the capture; it is shown again right after.
                buttonContainer?.visibility = View.INVISIBLE
                if (v != null) {
                    // Capture and share
                    attachedActivity.startActivity(ShareHelper.createShareAchievementImageIntent(v))
                }
                buttonContainer?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Holds no fields beyond the base state; its constructors and writeToParcel only defer to
     * RecyclerViewViewModelState.
     */
    private class AchievementsDetailsState : RecyclerViewViewModel.RecyclerViewViewModelState {

        internal constructor(viewModel: AchievementsDetailsViewModel) : super(viewModel)

        protected constructor(`in`: Parcel) : super(`in`)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AchievementsDetailsState> =
                object : Parcelable.Creator<AchievementsDetailsState> {
                    override fun createFromParcel(source: Parcel): AchievementsDetailsState {
                        return AchievementsDetailsState(source)
                    }

                    override fun newArray(size: Int): Array<AchievementsDetailsState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
