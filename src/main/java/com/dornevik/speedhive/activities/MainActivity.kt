/*
 * Hosts the app's Compose navigation graph and turns every outside request into a move within it.
 * initUi builds the content, creates the NavHostController and rebuilds the top-bar actions from
 * the login state and the current route. Deep links, push extras, activity results and the
 * onboarding state all call rootNavigator.open, and the collector in onCreate applies each command
 * to navController and then resets the navigator. Dialogs and snackbars come from
 * DialogDispatcher's flow and are cleared through it. navController is lateinit and is only set
 * during composition, so a command applied before the first composition would throw.
 */
package com.dornevik.speedhive.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.main.MainContent
import com.dornevik.speedhive.dispatchers.Dialog
import com.dornevik.speedhive.dispatchers.DialogDispatcher
import com.dornevik.speedhive.features.base.BaseMvvmActivity
import com.dornevik.speedhive.features.main.MainActivityAction
import com.dornevik.speedhive.features.main.MainViewModel
import com.dornevik.speedhive.features.menu.about.AboutActivity
import com.dornevik.speedhive.features.popups.PopupController
import com.dornevik.speedhive.features.results.search.SearchEventResultsActivity
import com.dornevik.speedhive.features.timeline.TimelineActivity
import com.dornevik.speedhive.fragments.TransponderRegisteredFragment
import com.dornevik.speedhive.fragments.WhatsNewFragment
import com.dornevik.speedhive.helpers.ActivityHelper
import com.dornevik.speedhive.helpers.DebugHelper
import com.dornevik.speedhive.helpers.DeepLinkHelper
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.AuthenticationManager
import com.dornevik.speedhive.managers.review.InAppReviewManager
import com.dornevik.speedhive.managers.review.ReviewPromptManager
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.models.OnboardingState
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.ui.dialogs.SelectDeviceTypeDialog
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.utils.RequestCode
import com.dornevik.speedhive.utils.extensions.navigateTo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.compose.KoinContext
import org.koin.core.component.KoinComponent
import timber.log.Timber
import unnamed.ActionItem
import unnamed.OverflowMode

class MainActivity : BaseMvvmActivity(), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, like the other injected fields; the collector in
     * onCreate is what acts on whatever is opened through it.
     */
    val rootNavigator: RootNavigator by inject()
    private val popupController: PopupController by inject()
    private val analytics: Analytics by inject()
    private val prefs: Prefs by inject()
    private val authenticationManager: AuthenticationManager by inject()
    internal val dialogDispatcher: DialogDispatcher by inject()
    /**
     * An activity-scoped ViewModel, so it and its actionFlow outlive a configuration change, while
     * the collectors set up in onCreate are launched again by the new instance.
     */
    private val mainViewModel by viewModel<MainViewModel>()
    private val inAppReviewManager: InAppReviewManager by inject()
    private val promptManager: ReviewPromptManager by inject()

    /**
     * Written only in onResume, from the current intent's extra.
     */
    private var isOpenedFromPush: Boolean = false

    /**
     * Assigned inside setContent on each recomposition of the theme block; rememberNavController
     * hands back the same controller every time.
     */
    private lateinit var navController: NavHostController

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, which the splash-screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        initUi()
        // Debug builds only: the drawer of endpoints and flags, around the content set above.
        DebugHelper.setupDebugDrawer(this)

        // flowWithLifecycle collects actionFlow only while the activity is resumed and cancels
        // that collection below RESUMED, so the What's New dialog is never shown over a paused
        // screen.
        mainViewModel.actionFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { action ->
                when (action) {
                    is MainActivityAction.ShowWhatsNewDialog -> WhatsNewFragment.newInstance().show(supportFragmentManager, "whatsNewFragment")
                }
            }
            .launchIn(lifecycleScope)

        // The 500 ms delay in onStart runs once, when launchIn starts collecting here, and not on
        // every resume: flowWithLifecycle restarts only the upstream part, and filterNotNull
        // passes on only non-null commands.
        rootNavigator.screenFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .filterNotNull()
            .onStart { delay(500) }
            .onEach { command ->
                Timber.d(command.toString())

                // A command that fails (an unknown route, say) is logged and dropped here, so the
                // collection goes on and later commands are still handled.
                try {
                    // Drops the top back-stack entry before any navigation; a command with
                    // shouldPopup and no screen acts as a plain back step.
                    if (command.shouldPopup) {
                        navController.popBackStack()
                    }

                    command.screen?.let {
                        navController.navigateTo(it, command.args, command.allowStack)
                    }
                } catch (e: Exception) {
                    Timber.w(e)
                }
                // Runs outside the try, so the navigator is reset whether the command succeeded or
                // threw.
                rootNavigator.reset()
            }
            .launchIn(lifecycleScope)

        // Runs on every onCreate, including a recreation after a configuration change; the
        // decision rests entirely with promptManager.
        checkReviewPrompt()
    }

    private fun initUi() {
        setContent {
            KoinContext {
                SpeedhiveMaterialTheme {
                    navController = rememberNavController()
                    // loggedInState is read as state, so a change of login state recomposes this
                    // block and rebuilds the action menu with the new value.
                    val isLoggedInFlow = authenticationManager.loggedInState.collectAsState()
                    val isLoggedIn = isLoggedInFlow.value
                    val navBackStackEntry by navController.currentBackStackEntryAsState()
                    val currentRoute = navBackStackEntry?.destination?.route
                    // currentRoute is null until the graph has an entry, and that null is still
                    // passed to fromRoute.
                    val screen = SpeedhiveScreen.fromRoute(currentRoute)
                    // Rebuilt on every recomposition; each item's click lambda keeps the
                    // isLoggedIn value of the pass that made it.
                    val actionMenuItems = createActionsMenu(isLoggedIn, screen)
                    val scaffoldState = rememberScaffoldState()
                    MainContent(
                        screen,
                        scaffoldState,
                        actionMenuItems,
                        navController,
                        analytics,
                        prefs,
                        popupController,
                        mainViewModel
                    )

                    // Keyed on Unit, so this runs once each time the content enters composition;
                    // deep links that arrive later come through onNewIntent.
                    LaunchedEffect(Unit) {
                        processDeepLink()
                    }

                    HandleDialogs(scaffoldState)
                }
            }
        }
    }

    @Composable
    private fun HandleDialogs(scaffoldState: ScaffoldState) {
        // Starts from null, so nothing shows until the dispatcher emits, and a dialog equal to the
        // previous one is not shown again.
        val dialog = dialogDispatcher.dialogsFlow.distinctUntilChanged().collectAsState(null).value

        when (dialog) {
            is Dialog.SelectDeviceType -> {
                SelectDeviceTypeDialog(range = dialog.range, onDismiss = { dialogDispatcher.dismiss() })
            }
            is Dialog.SnackbarMsg -> {
                // Resolved here because stringResource is composable and cannot be called inside
                // the effect.
                val message = stringResource(id = dialog.stringRes)
                // Keyed on the dialog, so a new SnackbarMsg restarts the effect; showSnackbar
                // suspends until the snackbar is gone, and only then is the dispatcher cleared. If
                // the effect is cancelled first, dismiss is not reached.
                LaunchedEffect(dialog) {
                    scaffoldState.snackbarHostState.showSnackbar(message)
                    dialogDispatcher.dismiss()
                }
            }

            else -> Unit
        }
    }

    private fun checkReviewPrompt() {
        if (promptManager.shouldShowReviewPrompt()) {
            inAppReviewManager.requestReview(this)
        }
    }

    internal fun processDeepLink() {
        // With no intent, neither the deep link nor the onboarding check runs.
        intent?.let {
            val handled = DeepLinkHelper.handleDeepLink(this, it)
            if (!handled) {
                checkOnboardingState()
            }
        }
    }

    /**
     * Onboarding is checked only for a signed-out user. ONBOARDING starts a separate activity,
     * SPORT_SELECTION opens a screen in this graph, and any other state does nothing.
     */
    private fun checkOnboardingState() {
        val onboardingState = UserPreferencesHelper.getOnboardingState(this)
        if (!prefs.isUserLoggedIn) {
            if (onboardingState == OnboardingState.ONBOARDING) {
                val intent = OnboardingActivity.newIntent(this, true)
                this.startActivity(intent)
            } else if (onboardingState == OnboardingState.SPORT_SELECTION) {
                rootNavigator.open(SpeedhiveScreen.SportSelection, null, true)
            }
        }
    }

    /**
     * The four text entries always go to the overflow. At most one icon is added: Search on
     * AllEvents, or Notifications on Home when signed in. Home signed in gives 5 items, Home
     * signed out gives 4.
     */
    private fun createActionsMenu(isLoggedIn: Boolean, screen: SpeedhiveScreen?): List<ActionItem> {
        val loginOrLogout = if (isLoggedIn) R.string.profile_logout else R.string.profile_login

        val items = mutableListOf<ActionItem>()
        items.add(ActionItem(R.string.about, null, OverflowMode.ALWAYS_OVERFLOW) {
            startActivity(AboutActivity.newIntent(this@MainActivity))
        })
        items.add(ActionItem(R.string.profile_help, null, OverflowMode.ALWAYS_OVERFLOW) {
            startActivity(HelpActivity.newIntent(this@MainActivity))
        })
        items.add(ActionItem(R.string.register_device, null, OverflowMode.ALWAYS_OVERFLOW) {
            // A signed-out user who taps Register device is sent to the same sign-in path as the
            // login entry.
            if (isLoggedIn) {
                dialogDispatcher.offerDialog(Dialog.SelectDeviceType())
            } else {
                loginLogoutClick()
            }
        })
        items.add(ActionItem(loginOrLogout, null, OverflowMode.ALWAYS_OVERFLOW) {
            // loginLogoutClick decides from prefs.isUserLoggedIn, not from the isLoggedIn value
            // that picked this item's label.
            loginLogoutClick()
        })

        if (screen == SpeedhiveScreen.AllEvents) {
            items.add(ActionItem(R.string.search, Icons.Default.Search, OverflowMode.NEVER_OVERFLOW) {
                trackEvent("Event Results", "Click Search Field", "")
                val intent = SearchEventResultsActivity.newIntent(this@MainActivity)
                this@MainActivity.startActivity(intent)
            })
        } else if (screen == SpeedhiveScreen.Home && isLoggedIn) {
            items.add(ActionItem(R.string.notifications, Icons.Default.Notifications, OverflowMode.NEVER_OVERFLOW) {
                val intent = TimelineActivity.newIntent(this@MainActivity)
                this@MainActivity.startActivity(intent)
            })
        }

        return items
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so processDeepLink below and the onResume that follows read
        // the new one.
        setIntent(intent)

        // App was already open and onNewIntent was called, so check for a deep link
        processDeepLink()
    }

    override fun onResume() {
        super.onResume()

        if (intent != null) {
            // A push extra on an intent delivered through onNewIntent is seen here, because
            // onNewIntent has already stored that intent.
            isOpenedFromPush = intent.getBooleanExtra(EXTRA_OPENED_FROM_PUSH, false)
            // If user opened from a push notification, we need to open the Home screen
            if (isOpenedFromPush) {
                rootNavigator.open(SpeedhiveScreen.Home)
                // Removing the extra stops later resumes with the same intent from opening Home
                // again. A push tap opens Home once, and returning from another screen leaves the
                // user where they were.
                intent.removeExtra(EXTRA_OPENED_FROM_PUSH)
            }
        }
    }

    companion object {

        /**
         * Key shared by newIntent, which writes it, and onResume, which reads and removes it.
         */
        private const val EXTRA_OPENED_FROM_PUSH = "extraFromPush"

        // Flags the older list screens read when they resume, to reload what another screen
        // changed (a sign-in, new settings).
        var REFRESH_LIVE_TIMING = false
        var SETTINGS_CHANGED = false
        var REFRESH_MY_RESULTS = false
        var REFRESH_PROFILE = false

        fun newIntent(context: Context, fromPush: Boolean): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(EXTRA_OPENED_FROM_PUSH, fromPush)
            return intent
        }
    }

    /** The main tabs, as the older screens post them to switch tabs. */
    enum class Tab { ALL_EVENTS }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        RequestCode.from(requestCode).name

        when (requestCode) {
            // Request codes are matched against RequestCode ordinals, so whoever starts these
            // activities must pass the ordinal.
            RequestCode.VALIDATE_TX_NUMBER.ordinal -> {
                if (resultCode == RESULT_OK) {
                    // The confirmation sheet needs the result data; Profile is opened on RESULT_OK
                    // even when data is null.
                    data?.let {
                        TransponderRegisteredFragment.newInstance(it.getBooleanExtra("extraIsFlex", false))
                            .show(supportFragmentManager, "transponderRegisteredFragment")
                    }
                    rootNavigator.open(SpeedhiveScreen.Profile)
                } else if (resultCode == RESULT_CANCELED && data?.getBooleanExtra("extraOpenProfile", false) == true) {
                    rootNavigator.open(SpeedhiveScreen.Profile)
                }
            }
            RequestCode.PUSH_SESSIONS.ordinal -> {
                rootNavigator.open(SpeedhiveScreen.Home)
            }
            RequestCode.PUSH_LIVE_TIMING.ordinal -> {
                rootNavigator.open(SpeedhiveScreen.LiveTiming)
            }
        }
    }

    /** Signs the user out; the overflow menu's log-out entry calls it once its confirm dialog is accepted. */
    fun logout() {
        authenticationManager.signOut()
    }

    private fun loginLogoutClick() {
        // A signed-in user gets a confirm dialog: Ok signs out and closes it, Cancel only closes
        // it. A signed-out user goes straight to sign-in, with the click tracked first.
        if (prefs.isUserLoggedIn) {
            val dialog = ActivityHelper.createDialog(
                this,
                resources.getString(R.string.logout_confirm_message),
                resources.getString(R.string.logout_confirm_ok),
                resources.getString(R.string.logout_confirm_cancel),
                DialogInterface.OnClickListener { dialog, _ ->
                    logout()
                    dialog.dismiss()
                },
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }

            )
            dialog.show()
        } else {
            trackEvent("Authentication", "Click Login CTA", "Menu")
            authenticationManager.launchSigninFlow(this)
        }
    }
}
