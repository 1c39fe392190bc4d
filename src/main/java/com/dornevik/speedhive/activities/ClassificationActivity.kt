/*
 * Shows a race session's classification results in tabs, with an announcements banner above them.
 * newIntent hands the event and session over through KoinBridge.ptHelper, and the user id and
 * highlight flag as intent extras; onCreate reads them back. setupUI binds the views, then
 * loadData fetches classifications and the lap chart together on an IO thread. Back on the main
 * thread, handleResponse builds the tabs and handlePossibleLoadingError picks between the pager
 * and the error view. setupUI has to run before loadData because the later steps dereference the
 * view fields with !!, and the fetch is held in a CompositeDisposable that onDestroy clears.
 */
package com.dornevik.speedhive.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.classification.AnnouncementsBlock
import com.dornevik.speedhive.adapters.TabsFragmentPagerAdapter
import com.dornevik.speedhive.features.base.BaseMvvmActivity
import com.dornevik.speedhive.features.podium.PodiumFragment
import com.dornevik.speedhive.features.selfies.SelfieActivity
import com.dornevik.speedhive.fragments.ClassificationFragment
import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.eventresults.Announcements
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.eventresults.sessions.Classifications
import com.dornevik.speedhive.models.eventresults.sessions.EmptyLapChart
import com.dornevik.speedhive.models.eventresults.sessions.LapChart
import com.dornevik.speedhive.models.podium.SelfieData
import com.dornevik.speedhive.ui.injectables.ResultStatusType
import com.dornevik.speedhive.ui.injectables.SecondaryToolbarRow
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.utils.KoinBridge
import com.dornevik.speedhive.utils.extensions.injectComposableView
import com.dornevik.speedhive.utils.ui.ShareHelper
import com.dornevik.speedhive.views.ErrorView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Intent extra keys written by newIntent and read back in onCreate.
 */
private const val EXTRA_USER_ID = "extraUserId"
private const val EXTRA_USER_HIGHLIGH = "extraUserHighlight"
private const val STATE_CLASSIFICATIONS = "stateClassifications"
private const val STATE_LAPCHART = "stateLapchart"

class ClassificationActivity : BaseMvvmActivity() {

    private var mTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    private var mProgressBar: ProgressBar? = null
    private var mErrorView: ErrorView? = null

    private val disposables = CompositeDisposable()

    /**
     * Comes from ptHelper in onCreate; if it is null, setupUI finishes the activity and nothing is
     * loaded.
     */
    private var mSession: Session? = null
    var event: Event? = null
        private set

    /**
     * Passed unchanged to every tab fragment; it is null when the extra is absent.
     */
    private var userId: String? = ""
    private var userHighlight = false
    /**
     * Stays null until a load succeeds; loadData fetches only while it is null, and otherwise just
     * rebuilds the tabs.
     */
    private var mClassifications: Classifications? = null
    /**
     * Null when the lap chart request failed, because the EmptyLapChart fallback is mapped back to
     * null before it is stored.
     */
    private var mLapChart: LapChart? = null

    override fun getAnalyticsTag(): String {
        return "Session Screen"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classification)

        // The "event" and "session" keys must match the putParcelable keys in newIntent, or both
        // values come back as whatever ptHelper returns for a missing key.
        event = KoinBridge.ptHelper.getParcelable<Event>("event")
        mSession = KoinBridge.ptHelper.getParcelable<Session>("session")
        userId = intent.getStringExtra(EXTRA_USER_ID)
        userHighlight = intent.getBooleanExtra(EXTRA_USER_HIGHLIGH, false)

        setupUI()
        // Without a session the activity is finishing and the views were never bound
        if (mSession != null) {
            loadData()
        }
    }

    private fun setupUI() {
        if (mSession == null) {
            Timber.e("Session is null, cannot show classification")
            finish()
            return
        }

        // The guard above has returned already if the session is null.
        val title = mSession!!.name

        setActionBarTitle(title)

        val formattedDate = DateHelper.getShortDateTime(mSession?.startTime)
        // A status that cannot be parsed gives null, so the subtitle shows only the date;
        // otherwise a composable row shows the date and the status together.
        val statusText = ResultStatusType.fromString(mSession?.resultStatus)

        if (statusText == null) {
            setActionBarSubtitle(DateHelper.getShortDateTime(mSession?.startTime))
        } else {
            injectComposableView(R.id.secondary_toolbar) {
                SecondaryToolbarRow(formattedDate!!, statusText)
            }
        }

        enableBackButton()

        mTabLayout = findViewById<View>(R.id.tabs) as TabLayout
        mViewPager = findViewById<View>(R.id.view_pager) as ViewPager
        mProgressBar = findViewById<View>(R.id.progress_bar) as ProgressBar
        // Progress and error views start hidden; loadData and handlePossibleLoadingError switch
        // them.
        mProgressBar?.visibility = View.GONE
        mErrorView = findViewById<View>(R.id.error_view) as ErrorView
        mErrorView?.visibility = View.GONE

        findViewById<ComposeView>(R.id.compose_view_announcements).apply {
            visibility = View.VISIBLE
            setContent {
                SpeedhiveMaterialTheme {
                    val announcements = remember { mutableStateOf<Announcements?>(null) }

                    // Fetch announcements
                    LaunchedEffect(key1 = Unit) {
                        try {
                            announcements.value = KoinBridge.eventResultsApi.getAnnouncements(mSession!!.id)
                        } catch (e: Throwable) {
                            Timber.e(e)
                        }
                    }

                    AnnouncementsBlock(
                        announcements = announcements.value
                    )
                }
            }
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = TabsFragmentPagerAdapter(supportFragmentManager)

        // Stores the event, session and classifications through UserPreferencesHelper before any
        // tab fragment is created.
        UserPreferencesHelper.setLapTimesDataEvent(this, event)
        UserPreferencesHelper.setLapTimesDataSession(this, mSession)
        UserPreferencesHelper.setLapTimesDataClassifications(this, mClassifications)

        // The Overall tab is always added, with the flag false; the tab with the flag true is
        // added only when there are several classes. For example, three classes give the tabs
        // Overall, Class and Podium, and one class gives Overall and Podium.
        adapter.addFragment(
            ClassificationFragment.newInstance(
                event!!,
                mSession!!,
                mClassifications!!,
                false,
                userId,
                userHighlight
            ),
            getString(R.string.menu_overall)
        )
        if (mClassifications!!.classes.size > 1) {
            adapter.addFragment(
                ClassificationFragment.newInstance(
                    event!!,
                    mSession!!,
                    mClassifications!!,
                    true,
                    userId,
                    userHighlight
                ),
                getString(R.string.menu_class)
            )
        }
        adapter.addFragment(
            PodiumFragment.newInstance(
                event,
                mSession,
                mClassifications,
                mLapChart,
                userId
            ),
            getString(R.string.menu_podium)
        )

        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Hides the announcements on the last page, the podium. With three tabs, selecting
                // position 2 gives 3 == 2 + 1, so the banner is hidden; positions 0 and 1 show it.
                if (adapter.count == position + 1) {
                    findViewById<ComposeView>(R.id.compose_view_announcements).visibility = View.GONE
                } else {
                    findViewById<ComposeView>(R.id.compose_view_announcements).visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun loadData() {
        if (mClassifications == null) {
            mProgressBar!!.visibility = View.VISIBLE
            mErrorView!!.visibility = View.GONE
            // The pager is disabled while the two requests run.
            mViewPager!!.isEnabled = false
            val classificationsCall = KoinBridge.eventResultsApi.getClassifications(mSession!!.id)

            // A failed lap chart request is turned into EmptyLapChart, so only a failed
            // classifications request fails the combined call.
            val lapChartCall = KoinBridge.eventResultsApi.getLapChart(
                mSession!!.id
            ).onErrorReturn { EmptyLapChart() }

            // zip waits for one item from each source and pairs them, so the UI updates only when
            // both requests have answered.
            val combinedCall = Observable.zip(
                classificationsCall,
                lapChartCall
            ) {
                classifications: Classifications,
                    lapChart: LapChart -> Pair.create<Classifications, LapChart>(
                classifications,
                lapChart
            )
            }

            // Network work runs on the IO scheduler and results arrive on the main thread. The
            // subscription goes into disposables so that onDestroy can cancel it.
            combinedCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { pair ->
                        mClassifications = pair.first
                        // Turns the EmptyLapChart placeholder back into null before it reaches
                        // PodiumFragment.
                        mLapChart = if ((pair.second is EmptyLapChart)) {
                            null
                        } else {
                            pair.second as LapChart?
                        }
                        // Tabs are built first; the following call then shows the pager or the
                        // error view depending on whether rows arrived.
                        handleResponse()
                        handlePossibleLoadingError()

                    }
                ) { t -> handlePossibleLoadingError() }
                .also { disposables.add(it) }
        } else {
            // Classifications are already present, so the tabs are rebuilt without a new request.
            handleResponse()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share_image_selfie, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.item_selfie -> {
                // SelfieData gets the current event and session, and null as its third value.
                val data = SelfieData(event, mSession, null)
                startActivity(SelfieActivity.newIntent(this, data))
                // The label depends on login state and products; see getAnalyticsSignupLabel.
                AnalyticsManager.getInstance().trackEvent("Social", "Take Selfie", getAnalyticsSignupLabel(this))
                true
            }
            R.id.item_share_image -> {
                // The menu item is disabled while the chooser is built and enabled again once
                // startActivity returns.
                item.isEnabled = false

                Toast.makeText(this, "Share classification", Toast.LENGTH_SHORT).show()

                val screen = ClassificationActivity::class.java.simpleName

                KoinBridge.analytics.track(screen, "Share Link On Social Actionsheet")

                val shareText = getString(R.string.share_generic_text)
                // The shared text is the generic share string followed by the classification URL
                // for this session's id.
                val shareIntent = Intent.createChooser(
                    ShareHelper.createShareTextIntent(
                        "Speedhive Classification",
                        shareText + ShareHelper.classificationUrl(mSession!!.id)
                    ),
                    "Share classification"
                )
                startActivity(shareIntent)

                item.isEnabled = true
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A null context gives an empty label, and a user who is not logged in gives "Signup". A
     * logged-in user with at least one product in the chips model gives "Racer"; a missing or
     * empty product list gives "Register TX".
     */
    private fun getAnalyticsSignupLabel(context: Context?): String {
        var signupLabel = ""

        if (context != null) {
            signupLabel = if (!UserPreferencesHelper.isLoggedIn(context)) {
                "Signup"
            } else {
                val chips = UserPreferencesHelper.getAccountsProductsChipsModel(context)

                if (chips?.products?.isNotEmpty() == true) {
                    "Racer"
                } else {
                    "Register TX"
                }
            }
        }

        return signupLabel
    }

    private fun handleResponse() {
        // Tabs are built only when there is at least one row; null or empty rows leave the pager
        // without an adapter.
        if (mClassifications != null && mClassifications!!.rows != null && mClassifications!!.rows.size > 0) {
            setupViewPager(mViewPager!!)
            mTabLayout!!.setupWithViewPager(mViewPager)
        }
    }

    /**
     * Runs after both success and failure; after a failed request mClassifications is still null,
     * so the else branch shows the no-data error.
     */
    private fun handlePossibleLoadingError() {
        mProgressBar!!.visibility = View.GONE
        if (mClassifications != null && mClassifications!!.rows != null && mClassifications!!.rows.size != 0) {
            mViewPager!!.visibility = View.VISIBLE
            mErrorView!!.visibility = View.GONE
        } else {
            mTabLayout!!.visibility = View.GONE
            mViewPager!!.visibility = View.GONE
            // An exception while setting the error text or image is reported through
            // trackException, and the error view is still made visible.
            try {
                mErrorView!!.setError(getString(R.string.no_data_error_text))
                mErrorView!!.setImage(R.drawable.icon_no_data)
            } catch (e: Exception) {
                trackException(e)
            }
            mErrorView!!.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Disposes a pending fetch so that its callbacks do not touch views after the activity is
        // destroyed.
        disposables.clear()
        super.onDestroy()
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context?, event: Event?, session: Session?, userId: String?, userHighlight: Boolean): Intent {
            val intent = Intent(context, ClassificationActivity::class.java)
            KoinBridge.ptHelper.putParcelable("event", event)
            KoinBridge.ptHelper.putParcelable("session", session)
            intent.putExtra(
                EXTRA_USER_ID,
                userId
            )
            intent.putExtra(EXTRA_USER_HIGHLIGH, userHighlight)
            return intent
        }
    }
}
