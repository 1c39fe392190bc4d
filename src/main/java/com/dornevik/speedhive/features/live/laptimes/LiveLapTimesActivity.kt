/*
 * Shows live lap times for one result within a session, hosting a lap-times fragment and a
 * dashboard fragment under a toolbar with selfie and text-to-speech items. Inputs do not travel as
 * Intent extras: newIntent stores "result" and "session" in a parcelable helper, and
 * createViewModel reads them back under the same keys. The view model reports a new session
 * through a callback, which slides up a popup; opening that session stops the view model, posts an
 * event and finishes. While resumed, the TTS state is collected so the menu icon is rebuilt on
 * every change.
 */
package com.dornevik.speedhive.features.live.laptimes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.getkeepsafe.taptargetview.TapTargetView
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.databinding.ActivityLiveLapTimesBinding
import com.dornevik.speedhive.features.base.BaseMvvmActivity
import com.dornevik.speedhive.features.live.classification.LiveClassificationViewModel
import com.dornevik.speedhive.features.selfies.SelfieActivity
import com.dornevik.speedhive.helpers.ParcelableTransactionHelper
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.livetiming.OpenNewSession
import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.models.podium.SelfieData
import com.dornevik.speedhive.services.signalr.LiveClassificationService
import com.dornevik.speedhive.utils.KoinBridge
import com.dornevik.speedhive.utils.tts.TtsManager
import com.dornevik.speedhive.utils.ui.MaterialDesignUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LiveLapTimesActivity : BaseMvvmActivity(), KoinComponent {
    private var viewModel: LiveLapTimesActivityViewModel? = null

    private var inputData: Parcelable? = null
    /**
     * Kept as a Parcelable but cast to Session in onCreateOptionsMenu, so newIntent must be handed
     * a Session here or that cast throws.
     */
    private var session: Parcelable? = null

    /**
     * Source of the "result" and "session" values read back in createViewModel.
     */
    private val ptHelper: ParcelableTransactionHelper by inject()

    /**
     * Its ttsEnabled value picks the menu icon, and the TTS menu item toggles it through
     * setEnabled.
     */
    internal val ttsManager: TtsManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityLiveLapTimesBinding = DataBindingUtil.setContentView(this, R.layout.activity_live_lap_times)
        binding.viewModel = viewModel

        enableBackButton()
        setupToolbarBackButton()
        setActionBarTitle("")

        addFragmentToDefaultContainer(LiveLapTimesFragment.newInstance(), TAG_FRAGMENT)

        // Collection runs only while RESUMED and restarts on each resume; every emitted value
        // invalidates the menu so onCreateOptionsMenu runs again and chooses the matching icon.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                ttsManager.ttsEnabled.collect {
                    invalidateOptionsMenu()
                }
            }
        }
        ttsManager.autoDisable(lifecycle)
    }

    override fun createViewModel(state: ViewModel.State?): ViewModel {
        inputData = ptHelper.getParcelable("result")
        session = ptHelper.getParcelable("session")
        // The callback is wrapped in runOnUiThread so the popup views are touched on the main
        // thread; session!! throws if the view model passes null.
        viewModel = LiveLapTimesActivityViewModel(activityComponent, state) { session ->
            runOnUiThread { showNewSessionPopup(session!!) }
        }
        return viewModel as LiveLapTimesActivityViewModel
    }

    private fun showNewSessionPopup(session: Session) {
        // If the popup layout is not found, nothing is wired, animated or tracked.
        findViewById<LinearLayout>(R.id.newSessionPopup)?.let { layout: LinearLayout ->
            findViewById<TextView>(R.id.sessionName)?.let { textView: TextView ->
                textView.setText(session.runName)
            }
            // Clicking stops the view model with false, posts OpenNewSession addressed with the
            // LiveClassificationViewModel class name, and then closes this screen.
            findViewById<LinearLayout>(R.id.openNewSession)?.let { linearLayout: LinearLayout ->
                linearLayout.setOnClickListener {
                    AnalyticsManager.getInstance().trackEvent(
                            "Live Timing 2.0",
                            "New Session Popup",
                            "Clicked"
                    )
                    viewModel?.onStop(false)
                    EventBus.getDefault().post(OpenNewSession(session, LiveClassificationViewModel::class.java.name))
                    finish()
                }
            }
            findViewById<ImageView>(R.id.closePopup)?.let { imageView: ImageView ->
                imageView.setOnClickListener {
                    AnalyticsManager.getInstance().trackEvent(
                            "Live Timing 2.0",
                            "New Session Popup",
                            "Closed"
                    )
                    hideNewSessionPopup()
                }
            }

            // Slides from one layout height below its place up to its resting position; for a
            // layout 120 px tall, it starts 120 px lower and ends at 0.
            TranslateAnimation(
                    0f,
                    0f,
                    layout.getHeight().toFloat(),
                    0f
                ).let { translateAnimation ->
                    translateAnimation.setDuration(400)
                    // Keeps the end state, so the popup stays in place after the slide.
                    translateAnimation.fillAfter = true
                    translateAnimation.interpolator = FastOutSlowInInterpolator()
                    // Made visible before the animation starts so the slide-in is drawn.
                    layout.setVisibility(View.VISIBLE)
                    layout.startAnimation(translateAnimation)
                }
            AnalyticsManager.getInstance().trackEvent(
                    "Live Timing 2.0",
                    "New Session Popup",
                    "Displayed"
            )
        }
    }

    private fun hideNewSessionPopup() {
        findViewById<LinearLayout>(R.id.newSessionPopup)?.let { layout: LinearLayout ->
            TranslateAnimation(
                    0f,
                    0f,
                    0f,
                    layout.getHeight().toFloat()
                ).let { translateAnimation ->
                    translateAnimation.setDuration(300)
                    // Not kept once ended: a view that keeps an animation still takes taps while
                    // INVISIBLE.
                    translateAnimation.fillAfter = false
                    translateAnimation.interpolator = FastOutSlowInInterpolator()

                    // A view with a running animation is still drawn while INVISIBLE, so the
                    // slide-down shows before the popup disappears.
                    layout.setVisibility(View.INVISIBLE)
                    layout.startAnimation(translateAnimation)
                }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, not only on the first creation.
        addFragmentToContainer(R.id.liveLapTimesDashboardFragmentContainer, LiveLapTimesDashboardFragment.newInstance(), "liveLapTimesDashboardFragment")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.session_lap_times, menu)
        // Posted so it runs after this call returns, once the inflated selfie item has a view that
        // findViewById can return.
        Handler().post { selfieFeatureIntroduction() }

        // The TTS item is kept only for live sessions, and its icon mirrors the current ttsEnabled
        // value; for any other session it is removed.
        val session = (session as Session)
        if (session.isLive) {
            val item = menu.findItem(R.id.item_tts)
            if (ttsManager.ttsEnabled.value) {
                item.setIcon(R.drawable.baseline_record_voice_over_24)
            } else {
                item.setIcon(R.drawable.baseline_voice_over_off_24)
            }
        } else {
            menu.removeItem(R.id.item_tts)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when (item.itemId) {
                R.id.item_selfie -> {
                    // The selfie data comes from the LiveClassificationService singleton's current
                    // event, session and result, not from this activity's own inputs.
                    startActivity(
                            SelfieActivity.newIntent(
                                    this,
                                    SelfieData(
                                            LiveClassificationService.getInstance().currentEvent,
                                            LiveClassificationService.getInstance().currentSession,
                                            LiveClassificationService.getInstance().currentResult
                                    )
                            )
                    )

                    // The label records whether the user is signed out, signed in without
                    // products, or signed in with products.
                    AnalyticsManager.getInstance().trackEvent(
                            "Social",
                            "Take Selfie",
                            analyticsSignupLabel
                    )
                    true
                }
                R.id.item_tts -> {
                    // No menu refresh happens here; the change reaches the ttsEnabled collector
                    // started in onCreate, which invalidates the menu.
                    ttsManager.setEnabled()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    /**
     * Three cases: signed out gives "Signup"; signed in with a null model, null products or an
     * empty product list gives "Register TX"; otherwise "Racer".
     */
    private val analyticsSignupLabel: String
        get() =
            // Check if user is logged in
            if (!UserPreferencesHelper.isLoggedIn(this)) {
                "Signup"
            } else {
                val accountsProductsChipsModel = UserPreferencesHelper.getAccountsProductsChipsModel(this)
                if (accountsProductsChipsModel?.products == null || accountsProductsChipsModel.products.size == 0) {
                    // Has no transponders registered
                    "Register TX"
                } else {
                    // Has transponder registered
                    "Racer"
                }
            }

    /**
     * Shows the hint only when the selfie item's view exists and the stored flag is still true;
     * tapping the target or cancelling it clears the flag, so the hint is not shown again.
     */
    private fun selfieFeatureIntroduction() {
        val view = findViewById<View>(R.id.item_selfie)
        if (view != null) {
            if (UserPreferencesHelper.getShowLiveTiminSelfieFeatureIntroduction(this)) {
                MaterialDesignUtils.tapTargetView(this, view, "Take a Selfie", "With overlays of live stats & achievements.", object: TapTargetView.Listener() {
                    override fun onTargetClick(view: TapTargetView) {
                        super.onTargetClick(view)
                        UserPreferencesHelper.setShowLiveTimingSelfieFeatureIntroduction(this@LiveLapTimesActivity, false)
                    }
                    override fun onTargetCancel(view: TapTargetView) {
                        super.onTargetCancel(view)
                        UserPreferencesHelper.setShowLiveTimingSelfieFeatureIntroduction(this@LiveLapTimesActivity, false)
                    }
                })                }
        }
    }
    companion object {
        private const val TAG_FRAGMENT = "LiveLapTimesFragment"
        /**
         * The returned Intent carries no extras; both values go into the shared helper under the
         * keys createViewModel reads, so a later call replaces what an earlier one stored.
         */
        fun newIntent(context: Context, result: Parcelable, session: Parcelable): Intent {
            val intent = Intent(context, LiveLapTimesActivity::class.java)
            KoinBridge.ptHelper.run {
                putParcelable("result", result)
                putParcelable("session", session)
            }
            return intent
        }
    }
}
