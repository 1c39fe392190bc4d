/*
 * Shows a side-by-side comparison of personal statistics for two accounts in a RecyclerView. The
 * account ids and the initial filter come from a Parceler-wrapped input, and a filter saved in
 * StatisticsState takes precedence over the input's filter. Each start and each updateFilter call
 * runs loadApiData, which fetches both sides, zips them into a left/right pair and hands it to
 * processStatistics. processStatistics builds a header, nine metric rows and a footer, then
 * updateAdapter passes them to the adapter. Only the filter is persisted across recreation,
 * through StatisticsState's parcel.
 */
package com.dornevik.speedhive.features.profile.statistics

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.products.profile.PersonalStatistics
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel
import com.dornevik.speedhive.viewmodels.ErrorViewModel
import com.dornevik.speedhive.viewmodels.Footer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.parceler.Parcels

class StatisticsViewModel(private val adapter: StatisticsAdapter, activityComponent: ActivityComponent, state: ViewModel.State?, input: Parcelable?): BaseRecyclerViewViewModel(activityComponent, state), KoinComponent {
    private val usersAndProductsApi by inject<UsersAndProductsApi>()
    private var statisticsDisposable: Disposable? = null

    /**
     * When there is no input model, both account ids are null, so loadApiData shows both sides as
     * PersonalStatistics.EMPTY.
     */
    private val inputModel: StatisticsInput? = Parcels.unwrap<StatisticsInput>(input)
    var filter: String? = inputModel?.filter

    init {
        // A restored filter replaces the input's filter only when it is non-null, so a saved null
        // keeps the filter from the input.
        if (state is StatisticsState) {
            state.filter?.let {
                filter = it
            }
        }
    }

    override fun onStart(firstTime: Boolean) {
        super.onStart(firstTime)

        loadApiData()
    }

    override fun getAdapter(): RecyclerViewAdapter = adapter

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(appContext)

    override fun getInstanceState(): RecyclerViewViewModel.RecyclerViewViewModelState = StatisticsState(this)

    private fun loadApiData() {
        // The loading indicator appears only while the list is empty, so a reload after a filter
        // change keeps the old rows visible until new data arrives.
        if (adapter.items.count() == 0) {
            errorViewModel.showLoadingIndicator()
        }

        // A side without an account id stays a one-item stream of EMPTY, so zip still emits one
        // pair when only one account is compared.
        var leftStats: Observable<PersonalStatistics> = Observable.just(PersonalStatistics.EMPTY)
        var rightStats: Observable<PersonalStatistics> = Observable.just(PersonalStatistics.EMPTY)

        val rightAccountId = inputModel?.rightAccountId
        val leftAccountId = inputModel?.leftAccountId

        // The API expects "OVERALL" for the all-time filter
        if (filter == "All Time") {
            // The field itself is rewritten, so after a reload "OVERALL" is what getInstanceState
            // saves and what later reloads send.
            filter = "OVERALL"
        }

        if (rightAccountId != null) {
            rightStats = usersAndProductsApi
                .getStatistics(rightAccountId, filter)
                .onErrorReturn {
                    PersonalStatistics.EMPTY
                }
        }

        if (leftAccountId != null) {
            leftStats = usersAndProductsApi
                .getStatistics(leftAccountId, filter)
                .onErrorReturn {
                    PersonalStatistics.EMPTY
                }
        }

        // Disposing the earlier subscription means a slow response for a previous filter cannot
        // overwrite the rows for the current one.
        statisticsDisposable?.dispose()
        // zip waits for one item from each source and pairs them as (left, right), so the header
        // and rows put the left account first.
        statisticsDisposable = Observable.zip(
            leftStats,
            rightStats,
            BiFunction { t1, t2 ->
                Pair(
                    t1,
                    t2
                )
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it != null) {
                    processStatistics(it)
                }
            }, {
                errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.RETRY)
            })
    }

    /**
     * Rows are added in a fixed order: the header, then nine metrics, then the footer. Null stats
     * on either side give null cells rather than skipping the row.
     */
    private fun processStatistics(statistics: Pair<PersonalStatistics?, PersonalStatistics?>) {
        val items = ArrayList<Any>()

        items.add(
            StatisticsHeader(
                statistics.first?.accountId,
                statistics.first?.name,
                statistics.second?.accountId,
                statistics.second?.name
            )
        )
        items.add(
            StatisticsItem("Events/Sessions", statistics.first?.eventsSessions, statistics.second?.eventsSessions)
        )
        items.add(
            StatisticsItem("Race/Quali/Practice", statistics.first?.raceQualiPractice, statistics.second?.raceQualiPractice)
        )
        // Wins through total laps pass through PersonalStatistics.getDashOrString.
        // Events/Sessions, Race/Quali/Practice and Time Raced are passed to StatisticsItem
        // unchanged.
        items.add(
            StatisticsItem("Wins", PersonalStatistics.getDashOrString(statistics.first?.wins), PersonalStatistics.getDashOrString(statistics.second?.wins))
        )
        items.add(
            StatisticsItem("Podiums", PersonalStatistics.getDashOrString(statistics.first?.podiums), PersonalStatistics.getDashOrString(statistics.second?.podiums))
        )
        items.add(
            StatisticsItem("Top 5s", PersonalStatistics.getDashOrString(statistics.first?.topFives), PersonalStatistics.getDashOrString(statistics.second?.topFives))
        )
        items.add(
            StatisticsItem("Session Best Laps", PersonalStatistics.getDashOrString(statistics.first?.bestLaps), PersonalStatistics.getDashOrString(statistics.second?.bestLaps))
        )
        items.add(
            StatisticsItem("Avg Pos", PersonalStatistics.getDashOrString(statistics.first?.averagePos), PersonalStatistics.getDashOrString(statistics.second?.averagePos))
        )
        items.add(
            StatisticsItem("Total Laps", PersonalStatistics.getDashOrString(statistics.first?.laps), PersonalStatistics.getDashOrString(statistics.second?.laps))
        )
        items.add(
            StatisticsItem("Time Raced", statistics.first?.timeRaced, statistics.second?.timeRaced)
        )
        items.add(
            Footer(
                appContext.getString(R.string.statistics_footer)
            )
        )

        updateAdapter(items)
    }

    private fun updateAdapter(items: ArrayList<*>?) {
        // processStatistics always supplies eleven items, so this branch runs on every successful
        // load and also hides the loading indicator or the error view.
        if (items != null && items.count() != 0) {
            val clone = ArrayList<StatisticsItem>()
            // Copying into a new list gives the adapter its own list, separate from the one the
            // caller built.
            clone.addAll(items as ArrayList<StatisticsItem>)
            adapter.setItems(clone)
            errorViewModel.hide()
        } else {
            adapter.setItems(null)
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_ERROR)
        }
    }

    /**
     * A filter of "All Time" passed here is mapped to "OVERALL" inside loadApiData before the
     * request is made.
     */
    fun updateFilter(filter: String) {
        this.filter = filter

        loadApiData()
    }

    /**
     * Adds the current filter to the base RecyclerView state so that it survives recreation of the
     * view model.
     */
    private class StatisticsState : RecyclerViewViewModel.RecyclerViewViewModelState {
        var filter: String? = null

        constructor(viewModel: StatisticsViewModel) : super(viewModel) {
            filter = viewModel.filter
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // The filter is written after the base fields. The parcel constructor must read it at
            // the same point, after super(parcel).
            dest.writeString(filter)
        }

        protected constructor(parcel: Parcel): super(parcel) {
            filter = parcel.readString()
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StatisticsState> = object: Parcelable.Creator<StatisticsState> {
                override fun createFromParcel(source: Parcel): StatisticsState? {
                    return StatisticsState(source)
                }

                override fun newArray(size: Int): Array<StatisticsState?> {
                    return arrayOfNulls(size)
                }

            }
        }

    }

}
