/*
 * Shows a lap chart as a recycler list built from the classifications and lap chart in the
 * unwrapped input. Its tabs are "Laps" followed by one tab per lap. On start it logs analytics and
 * fills the adapter through LapChartHelper.map, using the previous and selected tab indices, and
 * pads the rows with spacers. updateLap later pushes a tab change into the existing LapChartItem
 * rows and refreshes the visible ones so they can animate. Both tab indices survive recreation
 * through LapChartState, which the constructor reads back before onStart uses them.
 */
package com.dornevik.speedhive.features.results.lapchart

import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.helpers.LapChartHelper
import com.dornevik.speedhive.helpers.LapChartItem
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel
import com.dornevik.speedhive.viewmodels.ErrorViewModel
import com.dornevik.speedhive.viewmodels.HeightSpacing
import org.parceler.Parcels

class LapChartViewModel(private val adapter: LapChartAdapter,
                        activityComponent: ActivityComponent,
                        state: ViewModel.State?,
                        parcelable: Parcelable?) : BaseRecyclerViewViewModel(activityComponent, state) {

    val inputModel: LapChartInput = Parcels.unwrap<LapChartInput>(parcelable)
    var selectedTabIndex = 0
    var previousTabIndex = 0

    /**
     * Rebuilt on each read: "Laps" sits at index 0, then "1" to "N" for N laps, so a chart with 3
     * laps yields Laps, 1, 2, 3. With no lap chart, a null lap count or 0 laps, only "Laps" is
     * returned.
     */
    val tabs: ArrayList<String>
        get() {
            val ret = ArrayList<String>()
            ret.add("Laps")
            val nrOfLaps = inputModel.lapChart?.numberOfLaps
            if (nrOfLaps != null) {
                for (i in 1..nrOfLaps) {
                    ret.add(i.toString())
                }
            }
            return ret
        }

    /**
     * Only a LapChartState restores the tab indices; any other state, or null, leaves both at 0.
     */
    init {
        if (state is LapChartState) {
            previousTabIndex = state.previousTabIndex
            selectedTabIndex = state.selectedTabIndex
        }
    }

    private class LapChartState : RecyclerViewViewModel.RecyclerViewViewModelState {
        var previousTabIndex: Int = 0
        var selectedTabIndex: Int = 0

        constructor(viewModel: LapChartViewModel) : super(viewModel) {
            previousTabIndex = viewModel.previousTabIndex
            selectedTabIndex = viewModel.selectedTabIndex
        }

        /**
         * Reads the indices in the same order writeToParcel writes them, after the base state
         * data. Changing one order without the other swaps or corrupts the restored indices.
         */
        protected constructor(parcel: Parcel) : super(parcel) {
            previousTabIndex = parcel.readInt()
            selectedTabIndex = parcel.readInt()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(previousTabIndex)
            dest.writeInt(selectedTabIndex)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<LapChartState> = object : Parcelable.Creator<LapChartState> {
                override fun createFromParcel(source: Parcel): LapChartState {
                    return LapChartState(source)
                }

                override fun newArray(size: Int): Array<LapChartState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun onStart(firstStart: Boolean) {
        super.onStart(firstStart)

        AnalyticsManager.getInstance().trackEvent("Event Results", "Lapchart Stats", inputModel.sport)
        AnalyticsManager.getInstance().trackEvent("Event Results", "Lapchart Stats", nrOfCompetitors)

        loadApiData()
    }

    /**
     * Buckets the size of the start list for analytics. The ranges are tried in order, so 20 gives
     * "Competitors: 10-20" and 25 gives "Competitors: 20-30". A missing start list gives an empty
     * string.
     */
    private val nrOfCompetitors: String
        get() {
            if (inputModel.lapChart?.startPositions != null) {
                val size = inputModel.lapChart?.startPositions?.size
                if (size == null) {
                    return ""
                } else if (size in 0..9) {
                    return "Competitors:" + " <10"
                } else if (size in 10..20) {
                    return "Competitors:" + " 10-20"
                } else if (size in 20..30) {
                    return "Competitors:" + " 20-30"
                }
                return "Competitors:" + " >30"
            }
            return ""
        }

    override fun getAdapter(): RecyclerViewAdapter {
        return adapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(appContext)
    }

    override fun getInstanceState(): RecyclerViewViewModel.RecyclerViewViewModelState {
        return LapChartState(this)
    }

    /**
     * The loading indicator appears only while the adapter is still empty, so reloading over
     * existing rows does not flash it. The values of the helper's map become the rows in its
     * iteration order.
     */
    private fun loadApiData() {
        if (adapter.items.size == 0) {
            errorViewModel.showLoadingIndicator()
        }

        val items = LapChartHelper.map(inputModel.classifications, inputModel.lapChart, previousTabIndex, selectedTabIndex)
        updateAdapter(ArrayList(items.values))
    }

    private fun updateAdapter(eventResultsItems: ArrayList<*>?) {
        if (eventResultsItems.isNullOrEmpty()) {
            adapter.setItems(null)
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.RETRY)
        } else {
            val items = ArrayList<Any>()
            // One spacer of 10 dp, converted to pixels for the device density, is placed both
            // before and after the rows. An empty or null list instead clears the adapter and
            // shows the retry error.
            val heightSpacing = HeightSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, appContext.resources.displayMetrics))
            items.add(heightSpacing)
            items.addAll(eventResultsItems)
            items.add(heightSpacing)

            adapter.setItems(items)

            errorViewModel.hide()
        }
    }

    /**
     * Reapplies the stored tab indices to the rows already in the adapter.
     */
    fun updateLap() {
        updateLap(previousTabIndex, selectedTabIndex)
    }

    /**
     * Marks every LapChartItem with the old and new lap and turns animation on, then notifies its
     * position with the item as payload. It does nothing when there are no rows, when the tab is
     * unchanged, or when both tabs are 0.
     */
    fun updateLap(previousTab: Int, selectedTab: Int) {
        // No new content, same tab, or previousLap and newLap are zero, then do nothing
        if (adapter.items == null || adapter.items.isEmpty() || previousTab == selectedTab || previousTab == 0 && selectedTab == 0) {
            return
        }

        // With a LinearLayoutManager, only positions between the first and last visible item are
        // notified. Rows off screen still get the new values and show them when they are bound
        // later.
        val layoutManager = layoutManager
        var firstVisibleNotifyTarget = 0
        var lastVisibleNotifyTarget = 0
        if (layoutManager is LinearLayoutManager) {
            firstVisibleNotifyTarget = layoutManager.findFirstVisibleItemPosition()
            lastVisibleNotifyTarget = layoutManager.findLastVisibleItemPosition()
        }
        // Set view model properties
        var notifyTarget: Int
        for (item in adapter.items) {
            if (item is LapChartItem) {
                item.previousLap = previousTab
                item.selectedLap = selectedTab
                item.animate = true
                notifyTarget = adapter.items.indexOf(item)
                // Notify visible items only, or every item without a linear layout manager
                if (layoutManager !is LinearLayoutManager || firstVisibleNotifyTarget <= notifyTarget && notifyTarget <= lastVisibleNotifyTarget) {
                    adapter.notifyItemChanged(notifyTarget, item)
                }
            }
        }
    }
}
