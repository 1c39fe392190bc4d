/*
 * Builds the live session info list. On start it shows a loading indicator and registers
 * announcement and statistics callbacks with the LiveClassificationService singleton, and on stop
 * it removes them. While the screen is visible, each callback stores the latest data and rebuilds
 * the whole list from both stored values. Announcements are capped at five. The list is a flat run
 * of headers, separators, spacers, announcements and StatsModel label/value rows, handed to
 * LiveInfoAdapter on the UI thread. With no announcements and no statistics, the error view shows
 * no-data instead.
 */
package com.dornevik.speedhive.features.live.classification.info

import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.helpers.ParcelableTransactionHelper
import com.dornevik.speedhive.models.livetiming.Announcement
import com.dornevik.speedhive.models.livetiming.Enums
import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.models.livetiming.Statistics
import com.dornevik.speedhive.services.signalr.LiveClassificationService
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel
import com.dornevik.speedhive.viewmodels.ErrorViewModel
import com.dornevik.speedhive.viewmodels.Header
import com.dornevik.speedhive.viewmodels.HeightSpacing
import com.dornevik.speedhive.viewmodels.Separator
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LiveInfoViewModel(private val adapter: LiveInfoAdapter, activityComponent: ActivityComponent, state: ViewModel.State?) : BaseRecyclerViewViewModel(activityComponent, state), KoinComponent {
    private val ptHelper: ParcelableTransactionHelper by inject()
    /**
     * Read once at construction under the "session" key; only its paymentType is used, to decide
     * whether the announcements section appears.
     */
    private val session: Session? = ptHelper.getParcelable("session")
    private var statistics: Statistics? = null
    /**
     * Callbacks drop updates while this is false. onStart and onStop take their own parameter of
     * the same name and do not change this field.
     */
    var isVisibleToUser = true
    private var announcements: List<Announcement> = ArrayList()

    /**
     * Both callbacks are kept as fields so the exact instances registered in loadData can be
     * removed again in onStop.
     */
    private val ANNOUNCEMENTS_UPDATED_CALLBACK = RunnableThrowsException1<ArrayList<Announcement>> {
        processAnnouncements(it!!)
    }

    private val STATISTICS_UPDATED_CALLBACK = RunnableThrowsException1<Statistics> {
        processStatistics(it)
    }

    override fun getAdapter(): RecyclerViewAdapter {
        return adapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(appContext)
    }

    override fun getInstanceState(): RecyclerViewViewModel.RecyclerViewViewModelState {
        return LiveInfoState(this)
    }

    override fun onStart(isVisibleToUser: Boolean) {
        super.onStart(isVisibleToUser)
        loadData()
    }

    override fun onStop(isVisibleToUser: Boolean) {
        super.onStop(isVisibleToUser)
        // Unregistering here stops further updates from rebuilding the list after the view model
        // is stopped.
        LiveClassificationService.getInstance().removeAnnouncementsUpdatedCallback(ANNOUNCEMENTS_UPDATED_CALLBACK)
        LiveClassificationService.getInstance().removeStatsUpdatedCallback(STATISTICS_UPDATED_CALLBACK)
    }

    private fun processAnnouncements(announcements: ArrayList<Announcement>) {
        if (!isVisibleToUser) return
        // Keeps the first five in received order, or the whole list if it is shorter.
        this.announcements = announcements.take(5)
        updateAdapter()
    }

    private fun processStatistics(statistics: Statistics) {
        if (!isVisibleToUser) return
        this.statistics = statistics
        updateAdapter()
    }

    /**
     * Rebuilds the list from scratch on every update, and either stored value alone is enough to
     * build it. Example: five announcements, null statistics and a non-Premium session take the
     * else branch but add no items, so the adapter is set to an empty list and the error view is
     * hidden.
     */
    private fun updateAdapter() = if (announcements.isEmpty() && statistics == null) errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA) else {
        val items: ArrayList<Any> = ArrayList()
        // Converts 14dp to pixels using the display density, so at density 2.0 each spacer is 28px
        // tall.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, appContext.resources.displayMetrics)

        // A null session makes the safe call yield null, which never equals Premium, so the
        // section is skipped.
        if (session?.paymentType == Enums.PaymentType.Premium) {
            items.add(HeaderToggle(appContext.getString(R.string.live_announcements_header)))
            items.addAll(announcements)
            items.add(HeightSpacing(height))
        }

        if (statistics != null) {
            items.add(Separator())
            items.add(Header(appContext.getString(R.string.live_session_info_header)))

            // Each statistic row is added only when its field is non-null, so missing values
            // simply drop their rows.
            if (statistics?.sessionName != null)
                items.add(StatsModel(appContext.getString(R.string.session_name), statistics?.sessionName!!))

            if (statistics?.startedAt != null)
                items.add(StatsModel(appContext.getString(R.string.session_started_at), statistics?.startedAt!!))

            if (statistics?.numberParticipantsStarted != null)
                // Counts are shown as whole-number text by converting them with toInt or toLong
                // before toString.
                items.add(StatsModel(appContext.getString(R.string.participants_started), statistics?.numberParticipantsStarted!!.toInt().toString()))

            if (statistics?.numberParticipantsActivelyRacing != null)
                items.add(StatsModel(appContext.getString(R.string.participants_racing), statistics?.numberParticipantsActivelyRacing!!.toInt().toString()))

            if (statistics?.totalPitstops != null)
                items.add(StatsModel(appContext.getString(R.string.total_pitstops), statistics?.totalPitstops!!.toLong().toString()))

            if (statistics?.totalLapsByLeader != null)
                items.add(StatsModel(appContext.getString(R.string.total_laps_by_leader), statistics?.totalLapsByLeader!!.toInt().toString()))

            if (statistics?.bestLapTime != null)
                items.add(StatsModel(appContext.getString(R.string.best_lap_time), statistics?.bestLapTime!!))

            if (statistics?.bestLapDriverName != null)
                items.add(StatsModel(appContext.getString(R.string.best_lap_time_by_driver), statistics?.bestLapDriverName!!))

            val leaderHistory = statistics?.leaderHistory
            if (!leaderHistory.isNullOrEmpty()) {
                items.add(HeightSpacing(height))
                items.add(Separator())
                items.add(Header(appContext.getString(R.string.live_leader_laps_header)))

                for (result in leaderHistory) {
                    // The left text is the lap range the competitor led, such as "3-7".
                    val laps = "${result.lapNumberLeadStart}-${result.lapNumberLeadEnd}"
                    // A missing competitor number leaves a leading space, giving " Name".
                    val competitor = "${result.competitorNumber ?: ""} ${result.competitorFullName}"
                    items.add(StatsModel(laps, competitor))
                }
            }

            val bestLapHistory = statistics?.bestLapHistory
            if (!bestLapHistory.isNullOrEmpty()) {
                items.add(HeightSpacing(height))
                items.add(Separator())
                items.add(Header(appContext.getString(R.string.live_best_lap_header)))

                for (result in bestLapHistory) {
                    // A missing lap time leaves the left text empty.
                    val time = result.lastTime ?: ""
                    val competitor = "${result.competitorNumber ?: ""} ${result.competitorFullName}"
                    items.add(StatsModel(time, competitor))
                }
            }

            items.add(HeightSpacing(height))
        }

        // Adapter and error-view changes are posted to the main thread, whichever thread invoked
        // the callback.
        attachedActivity.runOnUiThread {
                adapter.setItems(items)
                errorViewModel.hide()
            }
    }

    private fun loadData() {
        // The loading indicator stays up until the first update reaches updateAdapter.
        errorViewModel.showLoadingIndicator()
        // Callbacks are registered on every start; each registration is paired with a removal in
        // onStop.
        LiveClassificationService.getInstance().addAnnouncementsUpdatedCallback(ANNOUNCEMENTS_UPDATED_CALLBACK)
        LiveClassificationService.getInstance().addStatsUpdatedCallback(STATISTICS_UPDATED_CALLBACK)
    }

    /**
     * Adds no fields of its own, so parceling writes and reads only the base recycler state.
     */
    private class LiveInfoState : RecyclerViewViewModel.RecyclerViewViewModelState {
        constructor(viewModel: LiveInfoViewModel) : super(viewModel) {}
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * Exposes CREATOR as a static Java field, which is where the Parcelable mechanism
             * looks it up to rebuild the state.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<LiveInfoState> = object : Parcelable.Creator<LiveInfoState> {
                override fun createFromParcel(source: Parcel): LiveInfoState {
                    return LiveInfoState(source)
                }

                override fun newArray(size: Int): Array<LiveInfoState?> {
                    return arrayOfNulls(size)
                }
            }
        }

        protected constructor(source: Parcel) : super(source) {}
    }
}
