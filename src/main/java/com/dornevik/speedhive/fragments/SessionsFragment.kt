/*
 * Lists an event's sessions in titled sections and, when the event has an organization, adds a
 * button that opens the championship page in a web view. The lists arrive from outside through
 * updateAdapter, which stores them and draws them only once both an event and a view exist. The
 * event comes from updateEvent or, failing that, from KoinBridge.ptHelper in onViewCreated. The
 * stored lists are saved as one SaveObject parcel and restored in onViewCreated. Because lists
 * handed over early are kept, callers can call updateEvent and updateAdapter in either order, but
 * only an updateAdapter call made after the event is set draws anything.
 */
package com.dornevik.speedhive.fragments

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.WebViewActivity
import com.dornevik.speedhive.adapters.OldSectionedRecyclerViewAdapter
import com.dornevik.speedhive.adapters.SessionsAdapter
import com.dornevik.speedhive.fragments.base.BaseFragment
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.utils.KoinBridge
import com.dornevik.speedhive.utils.extensions.injectArrowBtn
import com.dornevik.speedhive.utils.ui.ShareHelper

class SessionsFragment : BaseFragment() {

    /**
     * A non-empty value switches on user highlighting in the adapter; null or "" leaves it off.
     */
    private var userId: String? = null

    private lateinit var adapter: SessionsAdapter
    private lateinit var sectionedAdapter: OldSectionedRecyclerViewAdapter
    /**
     * Both lists stay null until updateAdapter gets two non-null lists; they are kept so a later
     * call or a recreated view can draw them and so onSaveInstanceState can save them.
     */
    private var sectionsList: ArrayList<OldSectionedRecyclerViewAdapter.Section>? = null
    private var event: Event? = null
    private var eventId: Int = 0
    private var itemsList: ArrayList<Session>? = null
    private var userHighlight: Boolean = false
    private val STATE_EVENT = "stateEvent"
    /**
     * Key under which the SaveObject with both lists is saved and restored.
     */
    private val STATE_ITEMS = "stateItems"

    private var personalResultsHeader = "Personal Results"

    override fun setupUI() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sessions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        if (arguments != null) {
            // getInt gives 0 when the key is missing.
            eventId = arguments.getInt(ARGUMENT_EVENT_ID)
            userId = arguments.getString(ARGUMENT_USER_ID)
        }

        // Restores only if STATE_ITEMS holds a SaveObject; anything else gives null.
        val saveObject = if (savedInstanceState != null) // Restore saved state.
            savedInstanceState.getParcelable<Parcelable>(STATE_ITEMS) as? SaveObject
        else null

        // The event comes from KoinBridge.ptHelper under the key "event", not from the arguments,
        // unless the activity handed it over before this view existed.
        event = event ?: KoinBridge.ptHelper.getParcelable("event")
        userHighlight = !TextUtils.isEmpty(userId)

        // Draws the restored lists, or those handed over before this view existed; without an
        // event they are only stored, and a later updateAdapter call draws them.
        updateAdapter(saveObject?.itemsList ?: itemsList, saveObject?.sectionsList ?: sectionsList)
    }

    override fun onSaveInstanceState(outState: Bundle) { // Save instance state
        // The lists can still be null if updateAdapter never received data; writeTypedList writes
        // null as a -1 length, and createTypedArrayList reads that back as null.
        outState.putParcelable(STATE_ITEMS, SaveObject(itemsList, sectionsList))
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        trackView("Event Details Screen")
    }

    /**
     * Lets the host check whether it still has to supply an event through updateEvent.
     */
    fun eventIsNull(): Boolean {
        return event == null
    }

    fun updateEvent(event:Event) {
        this.event = event
    }

    fun updateAdapter(itemsList: ArrayList<Session>?, sectionsList: ArrayList<OldSectionedRecyclerViewAdapter.Section>?) {
        // Both lists must be present; if either is null the call is ignored and any lists stored
        // earlier are kept.
        if (itemsList == null || sectionsList == null) return
        this.itemsList = itemsList
        this.sectionsList = sectionsList

        // Without an event the lists stay stored, and a later call with an event set draws them.
        if(event == null) return

        // With no view yet (or no view any more) nothing is drawn; onViewCreated calls this method
        // again with the stored lists.
        view?.let { view ->
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

            // The championship button is added only when the event has an organization id, which
            // goes into the URL that the button opens.
            event?.organization?.id?.let { championshipId ->
                view.findViewById<ComposeView>(R.id.championship_compose_view).injectArrowBtn(R.string.championship){
                    this@SessionsFragment.startActivityForResult(WebViewActivity.newIntent(view.context, getString(R.string.championship), ShareHelper.championshipUrl(championshipId), "Championship List"), 0)
                }
            }

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // Keeps the list out of nested scrolling, so it does not scroll on its own inside the
            // screen.
            ViewCompat.setNestedScrollingEnabled(recyclerView, false)

            // New adapters are built on every call, so a repeated call replaces what is shown
            // instead of adding to it.
            adapter = SessionsAdapter(event, userId, userHighlight)
            sectionedAdapter = OldSectionedRecyclerViewAdapter(view.context, R.layout.default_list_section, R.id.title_text, adapter)
            recyclerView.adapter = sectionedAdapter

            adapter.addItems(itemsList)
            // Sections are set on the wrapping adapter after the inner adapter has its items.
            sectionedAdapter.sections = sectionsList.toTypedArray()

            // The list is made visible only after both adapters are filled.
            recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Packs both lists into one Parcelable for saved state; the constructor reads them in the
     * order writeToParcel writes them, items first, then sections.
     */
    class SaveObject(val itemsList: ArrayList<Session>?, val sectionsList: ArrayList<OldSectionedRecyclerViewAdapter.Section>?) : Parcelable {

        constructor(parcel: Parcel) : this(parcel.createTypedArrayList(Session.CREATOR), parcel.createTypedArrayList(OldSectionedRecyclerViewAdapter.Section.CREATOR))

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeTypedList(itemsList)
            dest.writeTypedList(sectionsList)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR, so the Parcelable machinery can find it when getParcelable rebuilds a
         * SaveObject.
         */
        companion object CREATOR : Parcelable.Creator<SaveObject> {

            override fun createFromParcel(parcel: Parcel) = SaveObject(parcel)

            override fun newArray(size: Int): Array<SaveObject?> = arrayOfNulls(size)
        }
    }

    companion object {
        private val ARGUMENT_EVENT_ID = "argumentEventId"
        private val ARGUMENT_USER_ID = "argumentUserId"

        /**
         * A null userId is allowed and turns user highlighting off.
         */
        fun newInstance(eventId: Int, userId: String?): SessionsFragment {
            val args = Bundle()
            args.putInt(ARGUMENT_EVENT_ID, eventId)
            args.putString(ARGUMENT_USER_ID, userId)
            val fragment = SessionsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
