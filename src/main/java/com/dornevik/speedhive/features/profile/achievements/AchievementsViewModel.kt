/*
 * Builds the achievements screen for a profile. On each start it resolves an account id, first
 * from the profile saved in preferences and then from the input parcel. It fetches the badge
 * overview off the main thread and turns the result into spacers and badge rows for the adapter.
 * The shared error view model shows the loading, no-data, no-connection and empty states along the
 * way.
 */
package com.dornevik.speedhive.features.profile.achievements

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.badges.Badge
import com.dornevik.speedhive.models.badges.BadgeRow
import com.dornevik.speedhive.models.badges.BadgeType
import com.dornevik.speedhive.models.badges.Badges
import com.dornevik.speedhive.models.products.SpeedhiveProfile
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.utils.extensions.gson
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel
import com.dornevik.speedhive.viewmodels.ErrorViewModel
import com.dornevik.speedhive.viewmodels.HeightSpacing
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.parceler.Parcels

class AchievementsViewModel : BaseRecyclerViewViewModel, KoinComponent {
    private val usersAndProductsApi: UsersAndProductsApi by inject()
    private val prefs: Prefs by inject()

    private val achievementsAdapter: AchievementsAdapter
    /**
     * Fallback source of the account id, unwrapped with Parceler only when preferences hold no
     * profile with an account id.
     */
    private val inputData: Parcelable?

    constructor(
        adapter: AchievementsAdapter,
        activityComponent: ActivityComponent,
        instanceState: ViewModel.State?,
        inputData: Parcelable?
    ) : super(activityComponent, instanceState) {
        this.achievementsAdapter = adapter
        this.inputData = inputData
    }

    /**
     * Lays out five badge slots over three rows. If the badges list is null, every slot is null;
     * if a type is absent from the list, a placeholder Badge of that type fills its slot. If the
     * list holds a type twice, only its first entry is shown.
     */
    private fun processBadges(badges: Badges) {
        val items: ArrayList<Any> = arrayListOf()

        // HEADER
        items.add(HeightSpacing(appContext.resources.getDimension(R.dimen.margin_m)))

        // BADGES (no badge at all when the list is missing, a placeholder when the type is missing)
        items.add(
            BadgeRow(
                badges.badges?.let { list -> list.firstOrNull { it.badgeType == BadgeType.Event } ?: Badge(BadgeType.Event) },
                badges.badges?.let { list -> list.firstOrNull { it.badgeType == BadgeType.BestLap } ?: Badge(BadgeType.BestLap) }
            )
        )
        items.add(
            BadgeRow(
                badges.badges?.let { list -> list.firstOrNull { it.badgeType == BadgeType.Win } ?: Badge(BadgeType.Win) },
                badges.badges?.let { list -> list.firstOrNull { it.badgeType == BadgeType.Podium } ?: Badge(BadgeType.Podium) }
            )
        )
        // The last row carries TopFive alone, so its second slot stays null.
        items.add(
            BadgeRow(
                badges.badges?.let { list -> list.firstOrNull { it.badgeType == BadgeType.TopFive } ?: Badge(BadgeType.TopFive) }, null
            )
        )

        // MARGIN
        items.add(HeightSpacing(appContext.resources.getDimension(R.dimen.margin_l)))

        // TRACKING
        badges.badges?.let {
            // Reports six minus the number of returned badges as text, so a list of 4 badges sends
            // "2"; nothing is sent when the list is null.
            AnalyticsManager.getInstance().trackEvent("Social", "Empty Achievements", (6 - it.size).toString())
        }

        // The list always holds five entries here, so updateAdapter takes its non-empty branch and
        // hides the error view.
        updateAdapter(items)
    }

    private fun loadApiData() {
        // The loading indicator shows only while nothing is listed yet, so a reload on restart
        // keeps the earlier rows visible instead.
        if (achievementsAdapter.items.size == 0) {
            errorViewModel.showLoadingIndicator()
        }

        // Load data from api
        val speedhiveProfileString = prefs.get("speedhiveProfile", "")
        // An empty stored string means no saved profile; otherwise the JSON is parsed with the
        // shared gson instance.
        val profile: SpeedhiveProfile? =
            if (speedhiveProfileString.isEmpty()) null else gson.fromJson(
                speedhiveProfileString, (object : TypeToken<SpeedhiveProfile?>() {}).type
            )

        val id = profile?.accountId
        // The saved profile wins; inputData is read only when that profile or its account id is
        // missing.
        val accountId: String? = if (profile != null && id != null) {
            id
        } else {
            Parcels.unwrap<SpeedhiveProfile>(inputData)?.accountId
        }
        // When neither source gives an id, no request is made and the no-data message is shown
        // instead.
        if (accountId == null) {
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA)
            return
        }

        // Runs the request on the IO scheduler and delivers the result on the main thread, where
        // the adapter and error view are touched; any failure shows the no-connection message.
        usersAndProductsApi.getAchievementsOverview(accountId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ badges ->
                processBadges(badges!!)
            }, { errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION) })
    }

    override fun onStart(restoring: Boolean) {
        super.onStart(restoring)
        // Called on every start, including restores, so the badges are fetched again each time.
        loadApiData()
    }

    override fun getAdapter(): RecyclerViewAdapter {
        return achievementsAdapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(appContext)
    }

    override fun getInstanceState(): RecyclerViewViewModel.RecyclerViewViewModelState {
        return AchievementsState(this)
    }

    /**
     * Copies the items into a fresh list before handing it over; a null or empty list clears the
     * adapter and sends NO_ERROR to the error view rather than hiding it.
     */
    private fun updateAdapter(items: ArrayList<*>?) {
        if (items == null || items.size == 0) {
            achievementsAdapter.setItems(null)
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_ERROR)
        } else {
            val newItems = ArrayList<Any?>()
            newItems.addAll(items)
            achievementsAdapter.setItems(newItems)
            errorViewModel.hide()
        }
    }

    /**
     * Adds no fields of its own: writing and reading go straight through the parent state, and
     * CREATOR rebuilds it from a parcel as Parcelable requires.
     */
    private class AchievementsState : RecyclerViewViewModel.RecyclerViewViewModelState {
        constructor(viewModel: AchievementsViewModel) : super(viewModel)

        protected constructor(`in`: Parcel) : super(`in`)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AchievementsState> = object : Parcelable.Creator<AchievementsState> {
                override fun createFromParcel(`in`: Parcel): AchievementsState? {
                    return AchievementsState(`in`)
                }

                override fun newArray(size: Int): Array<AchievementsState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
