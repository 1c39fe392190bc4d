/*
 * Shows a session's classification table, either overall or by class, reading the event, session
 * and classifications from UserPreferencesHelper; the arguments carry only the show-classes, user
 * id and highlight flags. onViewCreated loads that data, numbers each row in load order and calls
 * setupUI, which builds the adapter whose sort listener reorders the shared rows list in place and
 * redraws. In the overall view a sport-specific webshop banner is set up; it shrinks as the table
 * scrolls and opens the shop in a browser when tapped. Each resume re-evaluates the
 * feature-introduction stub and records a screen view.
 */
package com.dornevik.speedhive.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.dornevik.speedhive.R
import com.dornevik.speedhive.SpeedhiveApplication
import com.dornevik.speedhive.activities.screens.practice.details.SortInfo
import com.dornevik.speedhive.adapters.ClassificationAdapter
import com.dornevik.speedhive.components.smarttable.SmartTableView
import com.dornevik.speedhive.fragments.base.BaseFragment
import com.dornevik.speedhive.helpers.webshopUrl
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.models.eventresults.sessions.Classifications
import com.dornevik.speedhive.utils.extensions.OnSortListener
import com.dornevik.speedhive.utils.extensions.sort

class ClassificationFragment : BaseFragment() {
    private var mClassifications: Classifications? = null
    private var mSession: Session? = null
    private var mEvent: Event? = null
    /**
     * True for the by-class view; it disables the ad banner and the feature-introduction stub.
     */
    private var mShowClasses = false
    private var mUserId: String? = null
    private var mUserHighlight = false

    /**
     * Holds the same mClassifications object, so sorting its rows in place changes what the
     * adapter draws.
     */
    private var mTableAdapter: ClassificationAdapter? = null
    private var mClassificationSmartTableView: SmartTableView? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_classification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mShowClasses = arguments?.getBoolean(ARGUMENT_SHOW_CLASSES) ?: false
        // Bundle.getString with a default gives "" when the key is missing or null; mUserId is
        // null only when there are no arguments.
        mUserId = arguments?.getString(ARGUMENT_USER_ID, "")
        mUserHighlight = arguments?.getBoolean(ARGUMENT_USER_HIGHLIGHT, false) ?: false

        mEvent = UserPreferencesHelper.getLapTimesDataEvent(
            SpeedhiveApplication.appContext
        )
        mSession = UserPreferencesHelper.getLapTimesDataSession(
            SpeedhiveApplication.appContext
        )
        mClassifications = UserPreferencesHelper.getLapTimesDataClassifications(
            SpeedhiveApplication.appContext
        )?.also {
            // Indexes are taken before any sort, so each row keeps its load position, e.g. the
            // third loaded row keeps 2 after a re-sort.
            for ((index, row) in it.rows.orEmpty().withIndex()) {
                row.index = index
            }
        }
        // Called here rather than from the base class, since setupUI needs the inflated view.
        this.setupUI()
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on each resume so a change to the introduction preference shows without
        // recreating the view.
        this.featureIntroductionVisibility()

        // Skips tracking during rotation and while the fragment is not marked visible.
        if (!isChangingConfigurations && userVisibleHint) {
            if (mShowClasses) {
                trackView("Session by Class")
            } else {
                trackView("Session Screen")
            }
        }
    }

    override fun setupUI() {
        // Without a view there is nothing to find or bind, so no adapter is created.
        val view = view ?: return

        mClassificationSmartTableView = view.findViewById(R.id.classification_smart_table)

        mTableAdapter = ClassificationAdapter(
            context, mClassificationSmartTableView, mSession, mClassifications, mShowClasses,
            mUserId, mUserHighlight, object : OnSortListener {
                // Sorts the rows by the chosen column and direction, then redraws; with no
                // classifications or rows only the redraw happens.
                override fun onSort(sortInfo: SortInfo) {
                    mClassifications?.let {
                        it.rows?.let { rows ->
                            rows.sort(
                                sortInfo.isAscending.value,
                                sortInfo.sortColumn.value
                            )
                        }
                    }

                    mTableAdapter?.notifyDataSetChanged()
                }
            }
        )

        mClassificationSmartTableView?.setAdapter(mTableAdapter)
        mClassificationSmartTableView?.setViewStubLayout(R.layout.include_lap_times_graph_feature_introduction)

        // The banner exists only in the overall view and only if both views are in the layout.
        if (!mShowClasses) {
            val adBannerLayout = view.findViewById<FrameLayout>(R.id.adBanner)
            val nestedScrollView = view.findViewById<NestedScrollView>(R.id.nestedScrollView)

            if (adBannerLayout != null && nestedScrollView != null) {
                this.setupAdBannerClick(adBannerLayout)

                // 100 dp becomes pixels for the screen density, e.g. 200 px at density 2.
                val heightInDips = 100f
                val adBannerHeightInPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    heightInDips,
                    resources.displayMetrics
                )

                nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    val params = adBannerLayout.layoutParams
                    // With 200 px: scrollY 50 gives height 150, and scrollY 250 gives -50, clamped
                    // to 0, so the banner collapses as the table scrolls and grows back on
                    // scrolling up.
                    val scrollYDiff = (adBannerHeightInPx - scrollY).toInt()
                    params.height = if (scrollYDiff < 0) 0 else scrollYDiff
                    adBannerLayout.layoutParams = params
                })
            }
        }
    }

    private fun setupAdBannerClick(adBannerLayout: FrameLayout) {
        // Null when no event was stored.
        val sport = mEvent?.getSport()

        // These sports, or no sport, get no shop URL, so no image, visibility change or click
        // listener is set.
        val webshopUrl = if (sport == null || sport == Sport.ALL_SPORTS ||
            sport == Sport.OTHER_SPORTS || sport == Sport.RC_CAR
        ) {
            null
        } else {
            sport.webshopUrl
        }

        // Shown to logged-out users and to logged-in users with no products; other cases leave the
        // banner's visibility as it is.
        if (webshopUrl != null) {
            if (UserPreferencesHelper.isLoggedIn(context)) {
                val accountsProductsChipsModel =
                    UserPreferencesHelper.getAccountsProductsChipsModel(context)

                if ((accountsProductsChipsModel?.products == null ||
                    accountsProductsChipsModel.products.size == 0) && adBannerLayout != null
                ) {
                    adBannerLayout.visibility = View.VISIBLE
                }
            } else if (adBannerLayout != null) {
                adBannerLayout.visibility = View.VISIBLE
            }

            val adImage = adBannerLayout?.findViewById<ImageView>(R.id.adImage)

            // Motorcycle, motocross and karting have their own images; every other sport reaching
            // here uses the car image.
            val adImageResource = when (sport) {
                Sport.MOTORCYCLE -> R.drawable.ad_bike
                Sport.MOTOCROSS -> R.drawable.ad_mx
				Sport.KARTING -> R.drawable.ad_kart
                else -> R.drawable.ad_car
            }

            adImage?.setImageResource(adImageResource)

            // Campaign query parameters are appended to the sport's shop URL.
            val url = "$webshopUrl?utm_source=app&utm_medium=banner&utm_campaign=Speedhive%20Tx%20promotion"

            // The click is recorded with the sport label before the page is opened with
            // ACTION_VIEW.
            adBannerLayout.setOnClickListener {
                AnalyticsManager.getInstance().trackEvent(
                    "Products", "Click Tx Ad", sport?.label
                )

                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.setData(Uri.parse(url))
                startActivity(browserIntent)
            }
        }
    }

    private fun featureIntroductionVisibility() {
        if (view != null) {
            // True when the session is a merge; a null session counts as not merged.
            val noMergedSession: Boolean = mSession?.isMerge ?: false

            // The introduction stub is shown only in the overall view, for non-merged sessions,
            // and while its preference flag is set.
            if (!mShowClasses && !noMergedSession && UserPreferencesHelper.getShowLapTimesGraphFeatureIntroduction(
                    activity
                )
            ) {
                mClassificationSmartTableView?.showViewStub(true)
            } else {
                mClassificationSmartTableView?.showViewStub(false)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Uses the same screen names as onResume.
        if (isVisibleToUser) {
            if (mShowClasses) {
                trackView("Session by Class")
            } else {
                trackView("Session Screen")
            }
        }
    }

    companion object {
        private const val ARGUMENT_EVENT = "argumentEvent"
        private const val ARGUMENT_SESSION = "argumentSession"
        private const val ARGUMENT_CLASSIFICATIONS = "argumentClassifications"
        private const val ARGUMENT_SHOW_CLASSES = "argumentShowClasses"
        private const val ARGUMENT_USER_ID = "argumentUserId"
        private const val ARGUMENT_USER_HIGHLIGHT = "argumentUserHighlight"

        /**
         * Puts only the show-classes, user id and highlight flags into the bundle; onViewCreated
         * reads them back.
         */
        fun newInstance(
            event: Event, session: Session, classifications: Classifications,
            showClasses: Boolean, userId: String?, userHighlight: Boolean
        ): ClassificationFragment {
            val args = Bundle()
            args.putBoolean(ARGUMENT_SHOW_CLASSES, showClasses)
            args.putString(ARGUMENT_USER_ID, userId)
            args.putBoolean(ARGUMENT_USER_HIGHLIGHT, userHighlight)
            val fragment = ClassificationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
