/*
 * Shows one competitor's laps for a session in three tabs: a lap table, a graph and personal
 * stats. newIntent puts two flags in the intent and hands the event, session and classification
 * objects to KoinBridge.ptHelper, and onCreate reads them back under the same keys. Each onResume
 * rebinds the views and then either fetches lap data or rebuilds the tabs from laps already
 * parsed; onPause cancels a pending fetch and clears the fragments. parseTimesAndChart turns the
 * response into LapDetail rows, picks the best and worst laps and writes summary figures back onto
 * the shared classification. The menu opens the selfie screen or builds a share image on a worker
 * thread.
 */
package com.dornevik.speedhive.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.tabs.TabLayout
import com.dornevik.speedhive.R
import com.dornevik.speedhive.adapters.TabsFragmentPagerAdapter
import com.dornevik.speedhive.features.base.BaseMvvmActivity
import com.dornevik.speedhive.features.podium.personal.PersonalPodiumFragment
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity
import com.dornevik.speedhive.features.selfies.SelfieActivity
import com.dornevik.speedhive.fragments.GraphFragment
import com.dornevik.speedhive.fragments.LapTimesFragment
import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.models.eventresults.sessions.Classification
import com.dornevik.speedhive.models.eventresults.sessions.Classifications
import com.dornevik.speedhive.models.eventresults.sessions.LapData
import com.dornevik.speedhive.models.eventresults.sessions.LapDetail
import com.dornevik.speedhive.models.podium.SelfieData
import com.dornevik.speedhive.services.api.EventResultsApi
import com.dornevik.speedhive.utils.KoinBridge
import com.dornevik.speedhive.utils.ShareImageModel
import com.dornevik.speedhive.utils.ui.MaterialDesignUtils
import com.dornevik.speedhive.utils.ui.ShareHelper
import com.dornevik.speedhive.views.CustomViewPager
import com.dornevik.speedhive.views.ErrorView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import org.koin.android.ext.android.inject

class LapTimesActivity : BaseMvvmActivity() {

    private var mEvent: Event? = null
    private var mSession: Session? = null
    private var mClassification: Classification? = null
    private var mClassifications: Classifications? = null
    /**
     * Parsed laps. Null means nothing has been loaded yet, so loadData fetches. A non-null list is
     * reused on later resumes without a new request.
     */
    private var mLaps: ArrayList<LapDetail>? = null
    private var mAdapter: TabsFragmentPagerAdapter? = null

    /**
     * Last lap whose time matched the classification's best time. Kept in saved state and read by
     * the graph tab and the share image.
     */
    private var mBestLap: LapDetail? = null
    private var mWorstLap: LapDetail? = null
    private var mLapData: LapData? = null

    private var mTabLayout: TabLayout? = null
    private var mViewPager: CustomViewPager? = null
    private var mNameTextView: TextView? = null
    private var mProgressBar: ProgressBar? = null
    private var mErrorView: ErrorView? = null
    private var mProfileButton: Button? = null

    /**
     * Slowest lap time seen so far, in milliseconds. It is never reset, so across repeated parses
     * it keeps the largest value ever seen.
     */
    private var worstLapTime: Long = 0
    private var isOverallBest: Boolean = false
    private var mTotalPositions: Int = 0
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Tab index recorded in onPause. It is saved in the instance state and selected again after
     * the tabs are rebuilt.
     */
    private var selectedViewPagerItemOnPause: Int = 0
    private var mLapDataDisposable: Disposable? = null
    private val eventResultsApi by inject<EventResultsApi>()

    override fun getAnalyticsTag(): String = "Lap Times Screen"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lap_times)

        if (savedInstanceState != null) {
            // Only the best lap, worst lap and tab index are restored. The laps themselves are
            // refetched because mLaps starts out null.
            mBestLap = savedInstanceState.getSerializable(STATE_BEST_LAP) as? LapDetail
            mWorstLap = savedInstanceState.getSerializable(STATE_WORST_LAP) as? LapDetail
            selectedViewPagerItemOnPause = savedInstanceState.getInt(STATE_SELECTED_ITEM)
        }

        // These objects come from the helper that newIntent filled, not from the intent. The keys
        // must match the ones used there.
        mEvent = KoinBridge.ptHelper.getParcelable("event")
        mSession = KoinBridge.ptHelper.getParcelable("session")
        mClassification = KoinBridge.ptHelper.getParcelable("classification")
        mClassifications = KoinBridge.ptHelper.getParcelable("classifications")
        isOverallBest = intent.getBooleanExtra(EXTRA_BEST_LAP, false)
        // When the caller sent no total, the competitor's own position is used as the fallback.
        mTotalPositions = intent.getIntExtra(EXTRA_TOTAL_POSITIONS, mClassification?.position ?: 0)
    }

    override fun onResume() {
        super.onResume()

        // Views are looked up again and reset to hidden on every resume. loadData then decides
        // whether the pager or the error view is shown.
        setupUI()
        loadData()
    }

    override fun onPause() {
        super.onPause()

        // Saved here because onPause tears down the fragments, and the index is needed to select
        // the same tab after the next resume.
        selectedViewPagerItemOnPause = mViewPager?.currentItem ?: 0

        // A pending lap request is dropped here; mLaps stays null, so onResume requests it again.
        mLapDataDisposable?.dispose()
        mLapDataDisposable = null

        // The fragments are removed so that the next onResume can build a fresh adapter through
        // handleResponse.
        mAdapter?.clearFragments()
    }

    private fun loadData() {
        if (mLaps == null) {
            mProgressBar?.visibility = View.VISIBLE

            mViewPager?.setEnabled(false)

            // This is null when the session id or the classification position is missing. In that
            // case no request is made and the no-data error is shown straight away.
            val response = requestData(mClassification)

            if (response == null) {
                handlePossibleLoadingError()
            }

            // On success the laps are parsed and the tabs are built before the error check runs,
            // so the check sees the new list. On failure mLaps stays null, so the error view
            // appears, and the profile link is still offered when lap data from earlier exists.
            mLapDataDisposable = response?.subscribe({
                mLapData = it

                mLaps = parseTimesAndChart(it!!)

                handleResponse()

                handlePossibleLoadingError()

                showProfile()
            }, {
                handlePossibleLoadingError()

                showProfile()
            })
        } else {
            // The laps are already parsed, so the tabs are rebuilt from memory and no request is
            // made.
            handleResponse()

            handlePossibleLoadingError()

            showProfile()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share_image_selfie, menu)

        // Posting delays the lookup of the selfie menu view until after the current main-thread
        // message. If the view still cannot be found, no introduction is shown.
        Handler().post {
            selfieFeatureIntroduction()
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_selfie -> {
                mClassification?.let {
                    startActivity(SelfieActivity.newIntent(this, SelfieData(mEvent, mSession, it)))

                    AnalyticsManager.getInstance().trackEvent("Social", "Take Selfie", getAnalyticsSignupLabel())
                }
                return true
            }

            R.id.item_share_image -> {
                // The item is disabled until the worker thread finishes, which blocks a second
                // share while the first is being built. The progress dialog cannot be cancelled
                // for the same reason.
                item.isEnabled = false

                AnalyticsManager.getInstance().trackEvent("Social", "Share Poster", "Old Poster")

                try {
                    mProgressDialog = ProgressDialog(this, R.style.ProgressDialog)
                    mProgressDialog?.setMessage("Creating a cool image for you to share on social media!")
                    mProgressDialog?.isIndeterminate = true
                    mProgressDialog?.setCancelable(false)
                    mProgressDialog?.show()

                    val activity = this
                    Thread(Runnable {
                        try {
                            // ShareImage catches its own exceptions, so the dialog dismissal below
                            // still runs after a failure inside it.
                            activity.ShareImage()

                            activity.runOnUiThread(Runnable {
                                try {
                                    mProgressDialog?.dismiss()
                                    item.isEnabled = true
                                } catch (e: Exception) {
                                    AnalyticsManager.getInstance().trackException(LapTimesActivity::class.java.name, e)
                                }
                            })
                        } catch (e: Exception) {
                            AnalyticsManager.getInstance().trackException(LapTimesActivity::class.java.name, e)
                        }
                    }).start()
                } catch (e: Exception) {
                    AnalyticsManager.getInstance().trackException(LapTimesActivity::class.java.name, e)
                }

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun getAnalyticsSignupLabel() : String {
        val isAuthenticated = UserPreferencesHelper.isLoggedIn(this)
        val accountsProductsChipsModel = UserPreferencesHelper.getAccountsProductsChipsModel(this)
        val hasProducts = accountsProductsChipsModel?.products?.isNotEmpty() ?: false

        // Users who are not logged in get "Signup". Logged-in users with no products, including a
        // missing chips model, get "Register TX". Everyone else gets "Racer".
        return if (!isAuthenticated) {
            "Signup"
        } else if (!hasProducts) {
            "Register TX"
        } else {
            "Racer"
        }
    }

    private fun selfieFeatureIntroduction() {
        val view: View? = findViewById(R.id.item_selfie)

        // The introduction keeps showing until the user taps the target or dismisses it. Either
        // action clears the preference.
        if (view != null && UserPreferencesHelper.getShowSelfieFeatureIntroduction(this)) {
            MaterialDesignUtils.tapTargetView(this, view, "Take a Selfie", "With overlays of personal stats & achievements.", object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)

                    UserPreferencesHelper.setShowSelfieFeatureIntroduction(this@LapTimesActivity, false)
                }

                override fun onTargetCancel(view: TapTargetView) {
                    super.onTargetCancel(view)

                    UserPreferencesHelper.setShowSelfieFeatureIntroduction(this@LapTimesActivity, false)
                }
            })
        }
    }

    /**
     * Runs on the worker thread started from the share menu item. It fills the model with the
     * competitor's result and opens a chooser for the share intent.
     */
    private fun ShareImage() {
        try {
            val shareImageModel = ShareImageModel()
            shareImageModel.activity = this
            shareImageModel.position = mClassification?.position ?: 0
            shareImageModel.startNumber = mClassification?.startNumber
            shareImageModel.racerName = mClassification?.name?.uppercase(Locale.getDefault())
            shareImageModel.eventName = mEvent?.name
            shareImageModel.eventLocation = mEvent?.location?.name
            shareImageModel.eventDate = DateHelper.getShortDate(mEvent?.startDate)
            shareImageModel.totalPositions = mTotalPositions
            if (mLaps != null) {
                if (mLaps?.size ?: 0 > 0) {
                    // The total is the lap number of the last parsed lap, not the list size. If
                    // the laps start at lap 1 and run to lap 12, the total is 12. If mLaps is
                    // null, totalLaps is left at its model default.
                    shareImageModel.totalLaps = mLaps?.get((mLaps?.size ?: 1) - 1)?.lap?.lapNr ?: 0
                } else {
                    shareImageModel.totalLaps = 0
                }
            }
            // "-" stays in place when no lap matched the best time.
            shareImageModel.bestLap = "-"
            if (mBestLap != null)
                shareImageModel.bestLap = mBestLap?.lap?.lapTime
            shareImageModel.shareSubject = "Speedhive Lap Times"
            shareImageModel.shareBody = "Check out these race results at DORNEVIK #Speedhive"
            startActivity(Intent.createChooser(ShareHelper.createShareImageIntent(shareImageModel), "Share lap times"))
        } catch (e: Exception) {
            AnalyticsManager.getInstance().trackException(LapTimesActivity::class.java.name, e)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(STATE_BEST_LAP, mBestLap)
        outState.putSerializable(STATE_WORST_LAP, mWorstLap)
        // This stores the index recorded in onPause, not the pager's live position.
        outState.putInt(STATE_SELECTED_ITEM, selectedViewPagerItemOnPause)
        super.onSaveInstanceState(outState)
    }

    protected fun setupUI() {
        setActionBarTitle("${mSession?.name} ${DateHelper.getShortDateTime(mSession?.startTime)}")
        enableBackButton()
        mNameTextView = findViewById<View>(R.id.name_text_view) as TextView
        val startNumber = mClassification?.startNumber
        val name = mClassification?.name
        mNameTextView?.text = "$startNumber $name"

        mProfileButton = findViewById<View>(R.id.profile_button) as Button
        // The profile button is hidden until showProfile finds participant info in the loaded lap
        // data.
        mProfileButton?.visibility = View.GONE

        mTabLayout = findViewById<View>(R.id.tabs) as TabLayout
        mViewPager = findViewById<View>(R.id.view_pager) as CustomViewPager
        mProgressBar = findViewById<View>(R.id.progress_bar) as ProgressBar
        mProgressBar?.visibility = View.GONE
        mErrorView = findViewById<View>(R.id.error_view) as ErrorView
        mErrorView?.visibility = View.GONE
    }

    private fun showProfile() {
        // The button and the name label both open the public profile, and only when the response
        // identified the participant.
        if (mLapData?.lapDataInfo?.participantInfo != null) {
            mProfileButton?.visibility = View.VISIBLE
            mProfileButton?.setOnClickListener { startPublicProfile() }
            mNameTextView?.setOnClickListener { startPublicProfile() }
        }
    }

    private fun setupViewPager(viewPager: CustomViewPager?) {
        val sport = Sport.fromApiName(mEvent?.sport)

        // The session type is compared without regard to case. A qualifying or practice session,
        // or the RC car sport, hides positions. A null session type makes both checks pass, so
        // positions are shown unless the sport is RC car.
        val showPositions = !mSession?.type.equals(Session.Type.QUALIFY.toString(), true) &&
                !mSession?.type.equals(Session.Type.PRACTICE.toString(), true) &&
                sport != Sport.RC_CAR

        // A new adapter is created on every call. The tab order is lap times, graph, then stats,
        // and this order has to agree with Tabs.getCustomOrdinal.
        mAdapter = TabsFragmentPagerAdapter(supportFragmentManager)

        val isRaceSession = mSession?.type.equals(Session.Type.RACE.toString(), true)

        mAdapter?.addFragment(LapTimesFragment.newInstance(mLaps!!, showPositions, isRaceSession), getString(R.string.menu_lap_times))
        mAdapter?.addFragment(GraphFragment.newInstance(mLaps, mBestLap, mWorstLap, isOverallBest), getString(R.string.menu_lap_times_graph))

        // An empty string is passed when the response has no participant user id.
        val competitorId = mLapData?.lapDataInfo?.participantInfo?.userId ?: ""

        mAdapter?.addFragment(PersonalPodiumFragment.newInstance(mEvent!!, mSession!!, mClassification!!, competitorId, isOverallBest), getString(R.string.menu_lap_times_stats))

        viewPager?.adapter = mAdapter

        // GRAPH with isEnduranceRace false maps to index 1, which is where the graph fragment was
        // added. Swiping is disabled on that page.
        viewPager?.disableSwiping(Tabs.GRAPH.getCustomOrdinal(false))
    }

    private fun startPublicProfile() {
        trackEvent("Social", "Click View Profile", UserPreferencesHelper.getSport(this))

        val participantInfo = mLapData?.lapDataInfo?.participantInfo

        val userId = participantInfo?.userId
        val classificationName = mClassification?.name
        val transponder = participantInfo?.transponder

        startActivity(PublicProfileActivity.newIntent(this, userId, classificationName, transponder, false))
    }

    fun requestData(classification: Classification?): Observable<LapData?>? {
        val sessionId = mSession?.id
        // The classification's position is used as the id in the lap-data request.
        val classificationId = classification?.position
        var result: Observable<LapData?>? = null

        if ((sessionId != null) && (classificationId != null)) {
            // The network call is subscribed on the IO scheduler and its results are delivered on
            // the main thread, so the callbacks in loadData can touch views.
            result = eventResultsApi.getLapData(sessionId, classificationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        return result
    }

    private fun handleResponse() {
        setupViewPager(mViewPager)
        // Attaching the layout rebuilds the tabs from the adapter's titles. The saved index is
        // then applied so the user returns to the same tab.
        mTabLayout?.setupWithViewPager(mViewPager)

        selectTab(selectedViewPagerItemOnPause)
    }

    /**
     * Null entries are skipped. It returns the details and also sets mBestLap and mWorstLap and
     * writes summary fields onto mClassification.
     */
    fun parseTimesAndChart(lapData: LapData): ArrayList<LapDetail> {
        val laps = ArrayList<LapDetail>()
        var previousPos = -1
        var bestPos = 0
        var worstPos = 0

        var index = 0
        val size = lapData.laps.size
        while (index < size) {
            val lap = lapData.laps[index]
            if (lap != null) {
                val detail = LapDetail()
                detail.lap = lap
                // The first lap uses its own position as the previous one. For positions 5, 3 and
                // 4, positionPreviousLap comes out as 5, 5 and 3.
                if (previousPos == -1) {
                    previousPos = lap.fieldComparison.position
                }
                detail.positionPreviousLap = previousPos
                detail.showPosition = lap.fieldComparison.position != 0
                detail.isOverallBest = isOverallBest
                // The lap time string is compared with the classification's best time, ignoring
                // case. If several laps match, the last one becomes mBestLap.
                detail.isPersonalBest = lap.lapTime.equals(mClassification?.bestTime, true)
                if (detail.isPersonalBest) {
                    mBestLap = detail
                }
                laps.add(detail)

                previousPos = lap.fieldComparison.position

                // A lap only replaces mWorstLap when it is strictly slower than worstLapTime.
                if (worstLapTime < DateHelper.getUtcTimeInMilliseconds(lap.lapTime)) {
                    worstLapTime = DateHelper.getUtcTimeInMilliseconds(lap.lapTime)
                    mWorstLap = detail
                }

                // best position
                if (lap.fieldComparison.position != 0 && (bestPos == 0 || bestPos > lap.fieldComparison.position)) {
                    bestPos = lap.fieldComparison.position
                }

                // worst positions
                if (worstPos == 0 || worstPos < lap.fieldComparison.position) {
                    worstPos = lap.fieldComparison.position
                }
            }
            index++
        }

        // lap data info
        mClassification?.startPosition = lapData.lapDataInfo?.participantInfo?.startPos
        mClassification?.finishPosition = lapData.lapDataInfo?.participantInfo?.fieldFinishPos
        // The field size comes from the classification rows, and totalLaps counts the raw list,
        // null entries included.
        mClassification?.totalPositions = mClassifications?.rows?.size
        mClassification?.bestPosition = bestPos
        mClassification?.worstPosition = worstPos
        mClassification?.totalLaps = lapData.laps?.size
        mClassification?.bestSpeed = mBestLap?.lap?.speed
        mClassification?.type = mClassifications?.type

        return laps
    }

    private fun handlePossibleLoadingError() {
        mProgressBar?.visibility = View.GONE

        // Both a null list and an empty list count as no data. The pager is hidden and the no-data
        // message and image are shown.
        if (mLaps == null || mLaps!!.size == 0) {
            mViewPager?.visibility = View.GONE

            mErrorView?.let {
                try {
                    it.setError(getString(R.string.no_data_error_text))
                    mErrorView?.setImage(R.drawable.icon_no_data)
                } catch (e: Exception) {
                    // A failure while setting the message is reported, but the error view is still
                    // made visible.
                    trackException(e)
                }
                it.visibility = View.VISIBLE
            }
        } else {
            mViewPager?.visibility = View.VISIBLE

            mErrorView?.let {
                it.visibility = View.GONE
            }
        }
    }

    private fun selectTab(index: Int) {
        if (mTabLayout != null && mViewPager != null) {
            // Moving the indicator and the pager separately keeps the tab strip and the page in
            // line.
            mTabLayout?.setScrollPosition(index, 0f, true)
            mViewPager?.currentItem = index
        }
    }

    enum class Tabs {
        LAPTIMES, POSITION, GRAPH;

        /**
         * Maps a tab to its page index. LAPTIMES is always 0. POSITION is 1 in an endurance race
         * and 0 otherwise. GRAPH is 2 in an endurance race and 1 otherwise.
         */
        fun getCustomOrdinal(isEnduranceRace: Boolean): Int {
            val value: Int

            value = if (this == POSITION) {
                if (isEnduranceRace) 1 else 0
            } else if (this == GRAPH) {
                if (isEnduranceRace) 2 else 1
            } else {
                0
            }

            return value
        }
    }

    companion object {
        private const val EXTRA_TOTAL_POSITIONS = "extraTotalPositions"
        private const val STATE_BEST_LAP = "stateBestLap"
        private const val STATE_WORST_LAP = "stateWorstLap"
        private const val STATE_SELECTED_ITEM = "stateSelectedItem"

        private const val EXTRA_BEST_LAP = "extraBestLap"

        /**
         * The flags travel in the intent, and the model objects are stored through the shared
         * helper under the keys that onCreate reads. That is why newIntent has to be called right
         * before the activity is started.
         */
        fun newIntent(context: Context, event: Event, session: Session, isBestLapOnOverallLeaderboard: Boolean, classification: Classification, classifications: Classifications, totalPositions: Int): Intent {
            val intent = Intent(context, LapTimesActivity::class.java)
            intent.putExtra(EXTRA_BEST_LAP, isBestLapOnOverallLeaderboard)
            intent.putExtra(EXTRA_TOTAL_POSITIONS, totalPositions)

            KoinBridge.ptHelper.putParcelable("event", event)
            KoinBridge.ptHelper.putParcelable("session", session)
            KoinBridge.ptHelper.putParcelable("classification", classification)
            KoinBridge.ptHelper.putParcelable("classifications", classifications)

            return intent
        }
    }
}
