/*
 * Hosts a tabbed live classification screen for one session, which newIntent hands over through
 * KoinBridge.ptHelper under the key "session" rather than as an intent extra. onCreate binds the
 * layout, reads the push-notification extras and builds the tabs; which optional tabs appear
 * depends on that session being Premium and live. createViewModel builds and registers the view
 * model and gives it a callback that shows the new-session popup on the UI thread; onDestroy
 * unregisters it. onStart reports a push-opened visit, and the options menu opens the selfie
 * screen for the service's current event and session.
 */
package com.dornevik.speedhive.features.live.classification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.livetiming.tracking.Tracking2Fragment
import com.dornevik.speedhive.adapters.TabsFragmentPagerAdapter
import com.dornevik.speedhive.databinding.ActivityLiveClassificationBinding
import com.dornevik.speedhive.features.base.BaseMvvmActivity
import com.dornevik.speedhive.features.live.classification.info.LiveInfoFragment
import com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardFragment
import com.dornevik.speedhive.features.live.classification.settings.LiveSettingsFragment
import com.dornevik.speedhive.features.live.sessions.LiveSessionsViewModel
import com.dornevik.speedhive.features.selfies.SelfieActivity
import com.dornevik.speedhive.features.web.WebViewFragment
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.livetiming.Enums
import com.dornevik.speedhive.models.livetiming.OpenNewSession
import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.models.podium.SelfieData
import com.dornevik.speedhive.services.signalr.LiveClassificationService
import com.dornevik.speedhive.utils.KoinBridge
import com.dornevik.speedhive.utils.Runnable1
import com.dornevik.speedhive.utils.StringUtils
import org.greenrobot.eventbus.EventBus

class LiveClassificationActivity : BaseMvvmActivity() {
    /**
     * All three flags are set in setupViewPager and read there again, so tab icons are placed in
     * the same order the fragments were added.
     */
    private var enableVideo: Boolean = false
    private var enableEventInfo: Boolean = false
    private var enableMarchingAnts: Boolean = false

    /**
     * Assigned in createViewModel, so every use goes through a safe call.
     */
    private var viewModel: LiveClassificationViewModel? = null

    /**
     * Read from the intent in onCreate and checked in onStart to report a push-opened visit.
     */
    private var isOpenedFromPush = false
    private var isOpenedFromPushLabel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityLiveClassificationBinding>(this, R.layout.activity_live_classification)
        binding.viewModel = viewModel

        intent?.let {
            // A missing extra gives false or null, so a normal launch never counts as push-opened.
            isOpenedFromPush = it.getBooleanExtra(EXTRA_OPENED_FROM_PUSH, false)
            isOpenedFromPushLabel = it.getStringExtra(EXTRA_OPENED_FROM_PUSH_LABEL)
        }

        setActionBarTitle("")

        enableBackButton()
        setupToolbarBackButton()
        setupViewPager()

        // Ensures the toolbar will not collapse when scrolling
        (findViewById<View>(R.id.toolbar) as? Toolbar)?.let {
            (it.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
        }
    }

    override fun onStart() {
        super.onStart()

        // A push without a label is not reported.
        if (isOpenedFromPush && !isOpenedFromPushLabel.isNullOrEmpty()) {
            AnalyticsManager.getInstance().trackEvent("Push Notifications", "Click Notification", isOpenedFromPushLabel)

            // Clear the push flags from the intent
            intent?.run {
                // Removing the extras means a later onCreate that reads this same intent finds no
                // push flags.
                putExtra(EXTRA_OPENED_FROM_PUSH, false)
                removeExtra(EXTRA_OPENED_FROM_PUSH)
                removeExtra(EXTRA_OPENED_FROM_PUSH_LABEL)
            }
        }
    }

    private fun setupViewPager() {
        val tabLayout = findViewById<View>(R.id.tabLayout) as? TabLayout
        val viewPager = findViewById<View>(R.id.viewPager) as? ViewPager

        // If the layout lacks either view, no tabs are built and the tab strip keeps its layout
        // visibility.
        if (tabLayout != null && viewPager != null) {
            val adapter = TabsFragmentPagerAdapter(supportFragmentManager)
            // A missing or non-Session value leaves all three flags false, so only Leaderboard and
            // Settings are shown.
            val mySession = KoinBridge.ptHelper.getParcelable("session") as? Session

            // Example: a Premium, live session with an empty videoStream enables Marching Ants and
            // Live Info but not Video, giving the tabs Leaderboard, Marching Ants, Live Info,
            // Settings.
            enableMarchingAnts = mySession != null &&
                    mySession.paymentType == Enums.PaymentType.Premium && mySession.isLive

            // Video needs the same Premium-and-live condition plus a non-empty stream, so it never
            // appears without the other two optional tabs.
            enableVideo = mySession != null && !StringUtils.isEmpty(mySession.videoStream) &&
                    mySession.paymentType == Enums.PaymentType.Premium && mySession.isLive

            enableEventInfo = mySession != null &&
                    mySession.paymentType == Enums.PaymentType.Premium && mySession.isLive

            adapter.addFragment(LiveLeaderboardFragment.newInstance(), "Leaderboard")

            // The repeated null check lets the compiler treat mySession as non-null here; the flag
            // alone does not.
            if (enableMarchingAnts && mySession != null) {
                adapter.addFragment(
                    Tracking2Fragment.newInstance(mySession.eventId),
                    "Marching Ants"
                )
            }

            if (enableVideo && mySession != null) {
                adapter.addFragment(
                    WebViewFragment.newInstance("Live Video", mySession.videoStream),
                    "Video"
                )
            }

            if (enableEventInfo) {
                adapter.addFragment(LiveInfoFragment.newInstance(), "Live Info")
            }

            adapter.addFragment(LiveSettingsFragment.newInstance(), "Settings")

            viewPager.adapter = adapter
            // There are at most five tabs, so a limit of 4 keeps every page alive from any
            // position.
            viewPager.offscreenPageLimit = 4

            tabLayout.setupWithViewPager(viewPager)

            // tabIndex follows the order of the addFragment calls above, and each optional icon
            // advances it only if its tab was added. Example: all options on gives indices 0 to 4,
            // with Settings at 4.
            var tabIndex = 0

            setTabIcon(tabLayout.getTabAt(tabIndex), R.drawable.icon_leaderboard)

            tabIndex++
            if (enableMarchingAnts) {
                setTabIcon(tabLayout.getTabAt(tabIndex), R.drawable.icon_marching_ants)
                tabIndex++
            }

            if (enableVideo) {
                setTabIcon(tabLayout.getTabAt(tabIndex), R.drawable.ic_icon_video)
                tabIndex++
            }

            if (enableEventInfo) {
                setTabIcon(tabLayout.getTabAt(tabIndex), R.drawable.ic_icon_event_info)
                tabIndex++
            }

            setTabIcon(tabLayout.getTabAt(tabIndex), R.drawable.icon_settings)

            tabLayout.visibility = View.VISIBLE

            // Extending ViewPagerOnTabSelectedListener keeps the tab-to-page switching while
            // adding the speech toggle.
            tabLayout.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    super.onTabSelected(tab)
                    tab.text?.let {
                        // Live-info speech is off only on the tab titled "Video", so this string
                        // must match the title passed to addFragment.
                        LiveClassificationService.getInstance().enableSpeakLiveInfo = it != "Video"
                    }
                }
            })
        }
    }

    private fun setTabIcon(tab: TabLayout.Tab?, iconId: Int) {
        // A null tab or a zero resource id leaves the tab's default look untouched.
        if (tab == null || iconId == 0)
            return

        // Replaces the default tab view with tab_layout and puts the icon in its tabIcon image.
        tab.setCustomView(R.layout.tab_layout)
        tab.customView?.let {
            (it.findViewById<View>(R.id.tabIcon) as? ImageView)?.let {
                it.setImageResource(iconId)
            }
        }
    }

    /**
     * Reached only through the view model's callback, which posts here with runOnUiThread; a null
     * session shows nothing.
     */
    private fun showNewSessionPopup(session: Session?) {
        if (session == null)
            return

        // The popup is optional in the layout; without it nothing is shown or tracked.
        val newSessionPopup = findViewById<LinearLayout>(R.id.newSessionPopup)
            ?: return

        findViewById<TextView>(R.id.sessionName)?.let {
            it.text = session.runName
        }

        findViewById<LinearLayout>(R.id.openNewSession)?.let {
            it.setOnClickListener {
                AnalyticsManager.getInstance().trackEvent("Live Timing 2.0", "New Session Popup", "Clicked")

                // The current session is saved and unsubscribed before the new one is requested,
                // then this screen finishes.
                viewModel?.saveAndUnsubscribe()
                viewModel?.stopAndSave(false)

                // OpenNewSession carries the LiveSessionsViewModel class name along with the
                // session for whoever handles the event.
                EventBus.getDefault().post(
                    OpenNewSession(
                        session,
                        LiveSessionsViewModel::class.java.name
                    )
                )

                finish()
            }
        }

        findViewById<ImageView>(R.id.closePopup)?.let {
            it.setOnClickListener {
                AnalyticsManager.getInstance().trackEvent("Live Timing 2.0", "New Session Popup", "Closed")

                hideNewSessionPopup()
            }
        }

        // Slides the popup up from an offset equal to its current height to its resting place over
        // 400 ms.
        val animation: Animation = TranslateAnimation(0F, 0F, newSessionPopup.height.toFloat(), 0F)
        animation.duration = 400
        animation.fillAfter = true
        animation.interpolator = FastOutSlowInInterpolator()

        // Made visible before the animation starts, so the slide plays on a shown view.
        newSessionPopup.visibility = View.VISIBLE
        newSessionPopup.startAnimation(animation)

        AnalyticsManager.getInstance().trackEvent("Live Timing 2.0", "New Session Popup", "Displayed")
    }

    private fun hideNewSessionPopup() {
        findViewById<LinearLayout>(R.id.newSessionPopup)?.let {
            // The reverse slide, moving down by the popup's height over 300 ms.
            val animation: Animation = TranslateAnimation(0F, 0F, 0F, it.height.toFloat())
            animation.duration = 300
            // Not kept once ended: a view that keeps an animation still takes taps while INVISIBLE.
            animation.fillAfter = false
            animation.interpolator = FastOutSlowInInterpolator()

            it.visibility = View.INVISIBLE
            it.startAnimation(animation)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in createViewModel.
        viewModel?.unregister()
    }

    override fun createViewModel(state: ViewModel.State?): ViewModel {
        // The view model gets the activity component, the saved state and a callback whose popup
        // work is moved onto the UI thread with runOnUiThread.
        viewModel = LiveClassificationViewModel(
            activityComponent,
            state,
            Runnable1 { session: Session? ->
                this@LiveClassificationActivity.runOnUiThread {
                    showNewSessionPopup(session)
                }
            }
        )

        viewModel?.register()

        // Safe to force here because the field was just assigned.
        return viewModel!!
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.share_selfie, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return if (item.itemId == R.id.item_selfie) {

            // The selfie is built from the service's current event and session, with the third
            // field left null.
            startActivity(
                SelfieActivity.newIntent(
                    this@LiveClassificationActivity,
                    SelfieData(
                        LiveClassificationService.getInstance().currentEvent,
                        LiveClassificationService.getInstance().currentSession,
                        null
                    )
                )
            )

            // The label tells apart logged-out users, logged-in users and racers, as worked out in
            // analyticsSignupLabel.
            AnalyticsManager.getInstance()
                .trackEvent("Social", "Take Selfie", analyticsSignupLabel)

            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private val analyticsSignupLabel: String
        /**
         * Returns "Signup" when logged out, "Register TX" when logged in with null or empty
         * products, and "Racer" when logged in with at least one product.
         */
        private get() {
            var label = "Signup"
            if (UserPreferencesHelper.isLoggedIn(this)) {
                label = "Register TX"
                val accountsProductsChipsModel =
                    UserPreferencesHelper.getAccountsProductsChipsModel(this)
                if (accountsProductsChipsModel?.products != null && accountsProductsChipsModel.products.size != 0) {
                    label = "Racer"
                }
            }
            return label
        }

    companion object {
        const val EXTRA_OPENED_FROM_PUSH = "extraFromPush"
        const val EXTRA_OPENED_FROM_PUSH_LABEL = "extraFromPushLabel"

        /**
         * JvmOverloads lets Java callers leave out the trailing push arguments.
         */
        @JvmOverloads
        fun newIntent(
            context: Context,
            session: Parcelable?,
            isOpenedFromPush: Boolean = false,
            isOpenedFromPushLabel: String? = null
        ): Intent {
            val intent = Intent(context, LiveClassificationActivity::class.java)
            // The session goes into the shared ptHelper rather than the intent, and setupViewPager
            // reads it back under the same "session" key.
            KoinBridge.ptHelper.putParcelable("session", session)

            intent.putExtra(EXTRA_OPENED_FROM_PUSH, isOpenedFromPush)
            intent.putExtra(EXTRA_OPENED_FROM_PUSH_LABEL, isOpenedFromPushLabel)

            return intent
        }
    }
}
