/*
 * Loads live-timing events for the sport and country stored in user preferences and merges them
 * into one list for the adapter. That list also holds extra header, footer and empty-state rows.
 * Data flows from onStart through start and loadData, where the REST call runs on a new thread and
 * delivers on the main thread, then through groupAndSortEvents and updateAdapter. Once that load
 * completes, SignalR pushes go through processEvent, which edits the same events list in place.
 * stop, called from onStop, disposes both REST subscriptions and the SignalR subscription.
 * LiveEventsState parcels the adapter items so that init can put them back.
 */
package com.dornevik.speedhive.features.live.events

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.activities.LoginActivity
import com.dornevik.speedhive.activities.SignupActivity
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.models.livetiming.Enums
import com.dornevik.speedhive.models.livetiming.Event
import com.dornevik.speedhive.models.livetiming.Events
import com.dornevik.speedhive.models.livetiming.Track
import com.dornevik.speedhive.services.RestService
import com.dornevik.speedhive.services.signalr.LiveTimingSignalRService
import com.dornevik.speedhive.utils.KoinBridge
import com.dornevik.speedhive.utils.RequestCode
import com.dornevik.speedhive.utils.reactive.RxUtils
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel
import com.dornevik.speedhive.viewmodels.ErrorViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Collections

class LiveEventsViewModel(
    adapter: LiveEventsAdapter,
    activityComponent: ActivityComponent,
    savedInstanceState: ViewModel.State?,
    inputData: Parcelable?
) : BaseRecyclerViewViewModel(activityComponent, savedInstanceState) {
    private var getEvents: Disposable? = null
    private var isRefreshing = false
    private var reloadEvents: Disposable? = null
    internal var adapter: LiveEventsAdapter = adapter
    private var events: ArrayList<Event> = ArrayList()
    private val liveTimingSignalRService: LiveTimingSignalRService = KoinBridge.liveTimingSignalRService
    /**
     * Orders rows by ascending sorting value; Collections.sort is stable, so rows with equal
     * sorting keep their relative order.
     */
    private val eventComparator = Comparator<Event> { event, event2 -> event.sorting - event2.sorting }

    init {
        // Restores rows only from a LiveEventsState; missing adapter items become an empty list,
        // so the adapter and events always get a non-null list.
        if (savedInstanceState is LiveEventsState) {
            val eventList = ArrayList<Event>()
            val items = savedInstanceState.adapterItems
            if (items != null) {
                eventList.addAll(items)
            }
            this.adapter.setItems(eventList)
            this.events = eventList
        }
    }

    override fun getAdapter(): RecyclerViewAdapter = adapter
    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(appContext)
    override fun getInstanceState(): RecyclerViewViewModel.RecyclerViewViewModelState = LiveEventsState(this)

    /**
     * Read from preferences on every access; the setter only stores the api name and does not
     * reload the list.
     */
    var selectedSport: Sport
        get() = Sport.fromApiName(UserPreferencesHelper.getSport(appContext))
        set(sportType) {
            UserPreferencesHelper.setSport(appContext, sportType.apiName)
        }

    /**
     * Looked up again from the stored alpha-2 code each time it is read; the setter stores only
     * that code.
     */
    var selectedCountry: Country
        get() = CountryHelper.getInstance().fromCountryCode(UserPreferencesHelper.getCountry(appContext))
        set(country) {
            UserPreferencesHelper.setCountry(appContext, country.alpha2)
        }

    val isLoggedIn: Boolean
        get() = UserPreferencesHelper.isLoggedIn(appContext)

    override fun onStart(hasChangedConfigurations: Boolean) {
        super.onStart(hasChangedConfigurations)
        start()
    }

    fun start() {
        // When logged out nothing is requested and no loading or error state is shown.
        if (isLoggedIn) {
            loadData()
        }
    }

    /**
     * Safe to call repeatedly, also from onStop; it covers both the initial load and any
     * pull-to-refresh still in flight.
     */
    fun stop() {
        RxUtils.unsubscribe(getEvents)
        RxUtils.unsubscribe(reloadEvents)
        unsubscribeSignalR()
    }

    override fun onStop(isChangingConfigurations: Boolean) {
        super.onStop(isChangingConfigurations)
        stop()
    }

    override fun getRefreshing(): Boolean = isRefreshing

    override fun setRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
        // data binding id of the refreshing property
        notifyPropertyChanged(130)
    }

    private fun loadData() {
        errorViewModel.showLoadingIndicator()
        // The request carries the recently viewed ids from getEventIds, so the server can return
        // them as their own group.
        getEvents = RestService.getInstance().liveTimingApi()
            .getEvents(selectedSport.apiName, selectedCountry.alpha2, getEventIds())
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ liveTimingEvents ->
                val sortedEvents = groupAndSortEvents(liveTimingEvents)
                // Analytics failures are swallowed so they can never block the list update that
                // follows.
                try {
                    AnalyticsManager.getInstance().trackEvent(
                        "Live Timing 2.0",
                        "Live Events",
                        Integer.toString(liveTimingEvents.liveEvents.size)
                    )
                    AnalyticsManager.getInstance().trackEvent(
                        "Live Timing 2.0",
                        "Finished Events",
                        Integer.toString(liveTimingEvents.finishedEvents.size)
                    )
                } catch (ignore: Exception) {
                }

                setRefreshing(false)
                errorViewModel.hide()
                updateAdapter(sortedEvents)

            }, {
                // The connection error is posted 100 ms later rather than shown at once.
                Handler().postDelayed(
                    { errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION) },
                    100
                )
            }, {
                // Runs on completion; after updateAdapter the list holds at least a header and a
                // footer, so a successful load always leads to a SignalR subscription.
                if (events.size > 0) {
                    subscribeSignalR()
                }
            })
    }

    /**
     * Joins ids with commas between them only, e.g. ids 12 and 40 give "12,40".
     */
    private fun getEventIds(): String {
        val sb = StringBuilder()
        for (eventId in UserPreferencesHelper.getRecentlyViewedLiveTimingEvents(appContext)) {
            if (sb.isNotEmpty()) sb.append(",")
            sb.append(eventId)
        }
        return sb.toString()
    }

    private fun updateAdapter(eventList: ArrayList<Event>?) {
        var eventList = eventList
        // An empty result gets a single error-view row, so the list shows an empty-state item
        // instead of just headers.
        if (eventList != null && eventList.isEmpty()) {
            val errorEvent = Event()
            errorEvent.flag = Enums.FlagStatus.Green
            errorEvent.track = Track()
            errorEvent.isErrorView = true
            errorEvent.sorting = Event.SORTING_ERROR_VIEW
            eventList.add(errorEvent)
        }

        // Only the first recently viewed row is needed; it decides whether the two section headers
        // below are added.
        var recentlyViewed: Event? = null
        for (event in eventList ?: emptyList<Event>()) {
            if (event.sorting == Event.SORTING_RECENTLY_VIEWED) {
                recentlyViewed = event
                break
            }
        }

        // The recently viewed header and the live header appear together, and only when at least
        // one recently viewed event exists.
        if (recentlyViewed != null) {
            val recentEventsLabel = Event()
            recentEventsLabel.flag = Enums.FlagStatus.Green
            recentEventsLabel.track = Track()
            recentEventsLabel.isHeaderRecentlyViewed = true
            recentEventsLabel.sorting = Event.SORTING_RECENTLY_VIEWED_HEADER
            eventList?.add(recentEventsLabel)

            val liveEventsLabel = Event()
            liveEventsLabel.flag = Enums.FlagStatus.Green
            liveEventsLabel.track = Track()
            liveEventsLabel.isHeaderLiveEvents = true
            liveEventsLabel.sorting = Event.SORTING_ACTIVE_HEADER
            eventList?.add(liveEventsLabel)
        }

        // The recently finished header and the footer are added on every call with a list, even
        // when it holds no finished events.
        val recentEventsLabel = Event()
        recentEventsLabel.flag = Enums.FlagStatus.Finish
        recentEventsLabel.track = Track()
        recentEventsLabel.isHeaderRecentlyFinished = true
        recentEventsLabel.sorting = Event.SORTING_RECENT_HEADER
        eventList?.add(recentEventsLabel)

        val footer = Event()
        footer.flag = Enums.FlagStatus.Purple
        footer.track = Track()
        footer.isFooter = true
        footer.sorting = Event.SORTING_FOOTER
        eventList?.add(footer)

        // Where each added row lands is decided only by its SORTING_* value in Event, not by the
        // order in which it was added.
        Collections.sort(eventList, eventComparator)
        adapter.setItems(eventList)

        if (eventList == null) eventList = ArrayList()
        events = eventList

        // Shows NO_DATA only when the final list is empty.
        if (eventList.size == 0) {
            errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA)
        }
    }

    private fun subscribeSignalR() {
        try {
            // Each pushed event goes to processEvent, which switches to the UI thread itself
            // before touching the adapter.
            liveTimingSignalRService.subscribeLiveEvents { event ->
                val name = event.name
                processEvent(event)
            }
        } catch (ex: Exception) {
            // A failed subscription is reported to analytics and not rethrown, so the list stays
            // usable without live updates.
            AnalyticsManager.getInstance().trackException(LiveEventsViewModel::class.java.name, ex)
        }
    }

    private fun unsubscribeSignalR() {
        liveTimingSignalRService.unsubscribeLiveEvents()
    }

    /**
     * Unlike loadData, this path shows no loading indicator, tracks no analytics, clears
     * refreshing on error too, and never starts SignalR.
     */
    @SuppressLint("MissingSuperCall")
    override fun onRefresh() {
        reloadEvents = RestService.getInstance().liveTimingApi()
            .getEvents(selectedSport.apiName, selectedCountry.alpha2, getEventIds())
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ events ->
                val sortedEvents = groupAndSortEvents(events)
                setRefreshing(false)
                errorViewModel.hide()
                updateAdapter(sortedEvents)
            }, {
                setRefreshing(false)
                Handler().postDelayed(
                    { errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_CONNECTION) },
                    100
                )
            })
    }

    /**
     * Does not sort. It stamps each group with its section value and concatenates the groups as
     * recently viewed, then live, then finished. For example, 1 viewed, 2 live and a null finished
     * group give 3 rows. A null input returns null.
     */
    private fun groupAndSortEvents(events: Events?): ArrayList<Event>? {
        var result: ArrayList<Event>? = null
        if (events == null) return result

        result = ArrayList<Event>()
        val recentlyViewedEvents = setSorting(events.recentlyViewedEvents, Event.SORTING_RECENTLY_VIEWED)
        if (recentlyViewedEvents != null) result.addAll(recentlyViewedEvents)
        val liveEvents = setSorting(events.liveEvents, Event.SORTING_ACTIVE)
        if (liveEvents != null) result.addAll(liveEvents)
        val finishedEvents = setSorting(events.finishedEvents, Event.SORTING_FINISHED)
        if (finishedEvents != null) result.addAll(finishedEvents)

        return result
    }

    /**
     * Changes the given events in place and returns the same list, or null when given null.
     */
    private fun setSorting(events: ArrayList<Event>?, sorting: Int): ArrayList<Event>? {
        if (events == null) return null

        for (event in events) {
            event.sorting = sorting
        }
        return events
    }

    private fun processEvent(event: Event) {
        val message = event.flag.toString() + " " + event.name
        // This is the same list object as events, not a copy, so the change below updates events
        // directly.
        val updatedEvents: ArrayList<Event>? = events
        addOrReplaceResult(updatedEvents, event)
        Collections.sort(updatedEvents, eventComparator)
        this.events = updatedEvents as ArrayList<Event>
        // Adapter and error view are only touched on the UI thread, since the SignalR callback may
        // come from another thread.
        attachedActivity.runOnUiThread {
            adapter.setItems(updatedEvents)
            if (updatedEvents.size == 0) {
                errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA)
            } else {
                errorViewModel.hide()
            }
        }
    }

    /**
     * Linear search by id. On a match, the pushed event takes the old row's sorting so it stays in
     * that section. With no match, it is put at index 0 with its own sorting, and the sort in
     * processEvent moves it. For example, with ids [5,7], pushing 7 replaces index 1 and pushing 9
     * gives [9,5,7] before sorting. An empty list skips the loop, because size is -1.
     */
    private fun addOrReplaceResult(events: ArrayList<Event>?, newEvent: Event?) {
        if (events == null || newEvent == null) return
        var i = 0
        val size = events.size - 1
        if (size >= i) {
            while (true) {
                val scoreRow = events[i]
                if (scoreRow != null && newEvent.id == scoreRow.id) {
                    newEvent.sorting = scoreRow.sorting
                    events[i] = newEvent
                    return
                }
                if (i == size) {
                    break
                }
                i++
            }
        }
        events.add(0, newEvent)
    }

    /**
     * Opens login without sport selection and with back enabled, using the LOGIN_SETTINGS ordinal
     * as request code.
     */
    fun onClickLogin() {
        AnalyticsManager.getInstance().trackEvent(
            "Authentication",
            "Click Login CTA",
            ""
        )
        login(false, false, RequestCode.LOGIN_SETTINGS.ordinal)
    }

    fun onClickSignup() {
        AnalyticsManager.getInstance().trackEvent(
            "Authentication",
            "Click Signup CTA",
            ""
        )
        // The result comes back to the activity under the SIGNUP ordinal.
        attachedActivity.startActivityForResult(
            SignupActivity.newIntent(appContext, false),
            RequestCode.SIGNUP.ordinal
        )
    }

    private fun login(showSportSelection: Boolean, disableBackButton: Boolean, requestCode: Int) {
        attachedActivity.startActivityForResult(
            LoginActivity.newIntent(appContext, showSportSelection, disableBackButton),
            requestCode
        )
    }

    /**
     * Adds the adapter rows to the parcelled base state; the parcel constructor must read fields
     * in the same order writeToParcel writes them.
     */
    private class LiveEventsState : RecyclerViewViewModel.RecyclerViewViewModelState {
        internal var adapterItems: ArrayList<Event>? = null

        constructor(viewModel: LiveEventsViewModel) : super(viewModel) {
            val items = viewModel.adapter.items
            // Adapter items that are not an ArrayList are saved as null, and init later restores
            // them as an empty list.
            adapterItems = if (items is ArrayList<*>) items as ArrayList<Event>? else null
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeTypedList(adapterItems)
        }

        override fun describeContents(): Int {
            return 0
        }

        protected constructor(`in`: Parcel) : super(`in`) {
            // Reads the list that writeToParcel wrote after the base state, building each row
            // through Event.CREATOR.
            adapterItems = `in`.createTypedArrayList(Event.CREATOR)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<LiveEventsState> = object : Parcelable.Creator<LiveEventsState> {
                override fun createFromParcel(source: Parcel): LiveEventsState =
                    LiveEventsState(source)

                override fun newArray(size: Int): Array<LiveEventsState?> = arrayOfNulls(size)
            }
        }
    }
}
