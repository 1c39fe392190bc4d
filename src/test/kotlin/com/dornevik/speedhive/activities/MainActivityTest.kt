package com.dornevik.speedhive.activities

import android.app.Activity
import android.os.Looper
import android.content.Context
import android.widget.TableLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.fragments.WhatsNewFragment
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.review.InAppReviewManager
import com.dornevik.speedhive.managers.review.ReviewPromptManager
import com.dornevik.speedhive.managers.update.InAppUpdateManager
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.utils.RequestCode
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertFalse
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.dispatchers.Dialog
import com.dornevik.speedhive.dispatchers.DialogDispatcher
import com.dornevik.speedhive.features.popups.PopupController
import com.dornevik.speedhive.features.popups.PopupControllerImpl
import com.dornevik.speedhive.features.popups.TriggerEvent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start: the real SpeedhiveApplication starts Koin, MainActivity draws the main screen with
 * its bottom bar, and every route of the navigation graph, asked for through the RootNavigator as
 * the screens do, shows its screen. On the main screen: what's new after a major upgrade, the
 * review prompt and the in-app update banners.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun slowFrames() {
        // Screens with running animations draw every frame: at the phone's 16 ms a frame, not
        // Robolectric's 1 ms, or a second of idling costs a thousand frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @Test
    fun startShowsTheBottomBarAndHome() {
        val activity = start()

        val texts = visibleTexts(activity)
        listOf("Home", "Events", "Practice", "Live", "Profile").forEach {
            assertTrue("bottom bar item $it missing from $texts", it in texts)
        }
        // Home for a signed-out user: the sign-in prompt above the news.
        assertTrue("home content missing from $texts", activity.getString(R.string.personal_practice_amp_event_results) in texts)
        assertEquals("Home", navController(activity).currentDestination?.route)
        // The device is online and its app store has no update.
        assertFalse(texts.toString(), activity.getString(R.string.no_internet_connection) in texts)
        assertFalse(texts.toString(), activity.getString(R.string.update_failed) in texts)
    }

    @Test
    fun eachRouteOfTheGraphShowsItsScreen() {
        val activity = start()
        val routes = listOf(
            Triple(SpeedhiveScreen.AllEvents, null, "AllEvents"),
            Triple(SpeedhiveScreen.Practice, null, "Practice"),
            Triple(SpeedhiveScreen.LiveTiming, null, "LiveTiming"),
            Triple(SpeedhiveScreen.Profile, null, "Profile"),
            Triple(SpeedhiveScreen.TrackOverview, "/12", "TrackOverview/{id}"),
            Triple(SpeedhiveScreen.PersonalSessions, "/42?origin=1", "PersonalSessions/{id}?origin={origin}"),
            Triple(SpeedhiveScreen.LivePractice, "/42", "LivePractice/{id}?origin={origin}"),
            Triple(SpeedhiveScreen.MyResults, null, "MyResults"),
            Triple(SpeedhiveScreen.MyResults2, null, "MyResults2"),
            // BluetoothDiscovery and the three X2Racelink routes are not here: under Robolectric
            // their screens keep the main thread drawing frames without end, so idling never returns.
            Triple(SpeedhiveScreen.SportSelection, null, "SportSelection"),
            Triple(SpeedhiveScreen.CmotMain, null, "CmotMain"),
            Triple(SpeedhiveScreen.Home, null, "Home"),
        )
        routes.forEach { (screen, args, route) ->
            activity.rootNavigator.open(screen, args, true)
            idleUntil { navController(activity).currentDestination?.route == route && screen.showBottomBar == "Events" in visibleTexts(activity) }
            assertEquals("route of $screen", route, navController(activity).currentDestination?.route)
            val texts = visibleTexts(activity)
            // Only the five main screens get the top and bottom bars.
            assertEquals("bottom bar on $screen: $texts", screen.showBottomBar, "Events" in texts)
        }
    }

    @Test
    fun aFailedNavigationDoesNotStopLaterCommands() {
        val activity = start()
        // TrackOverview without its id matches no route of the graph: navigating there throws.
        activity.rootNavigator.open(SpeedhiveScreen.TrackOverview)
        idle(1000)
        assertEquals("Home", navController(activity).currentDestination?.route)

        activity.rootNavigator.open(SpeedhiveScreen.Profile)
        idle(1000)
        assertEquals("Profile", navController(activity).currentDestination?.route)
    }

    @Test
    fun aResultThatArrivesBeforeTheFirstCompositionOpensItsScreen() {
        // As after a recreation with a child screen open: the result comes between start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().start()
        shadowOf(controller.get()).callOnActivityResult(RequestCode.PUSH_LIVE_TIMING.ordinal, Activity.RESULT_OK, null)
        val activity = controller.postCreate(null).resume().visible().get()

        idleUntil { navController(activity).currentDestination?.route == "LiveTiming" }
        assertEquals("LiveTiming", navController(activity).currentDestination?.route)
    }

    @Test
    fun eachMainScreenTriggersItsPopups() {
        val activity = start()
        val popups = GlobalContext.get().get<PopupController>() as PopupControllerImpl
        assertTrue(TriggerEvent.ScreenHome in popups.triggerFlow.replayCache)

        activity.rootNavigator.open(SpeedhiveScreen.LiveTiming)
        idle(1000)
        assertTrue(TriggerEvent.ScreenLiveTiming in popups.triggerFlow.replayCache)
    }

    @Test
    fun notificationsOffShowsTheAppLevelDialogOverTheCurrentScreen() {
        start()
        GlobalContext.get().get<DialogDispatcher>().offerDialog(Dialog.TopLevel.NotificationsAreDisabled)
        // The application hears the dialog on a background scope and puts it up on the main thread.
        var texts = emptyList<String>()
        for (i in 0 until 40) {
            Thread.sleep(25)
            idle(100)
            texts = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }
                ?: emptyList()
            if (texts.isNotEmpty()) break
        }
        assertTrue("dialog texts: $texts", texts.any { it.startsWith("Notifications are switched off") })
        assertTrue("dialog texts: $texts", "Open settings" in texts)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMajorUpgradeShowsWhatsNewWithTheReviewQuestion() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionCode = 30000
        UserPreferencesHelper.setVersionNumber(context, 20100)
        // The popup is switched on by the remote-config default, which is applied in the background.
        idleUntil { FirebaseRemoteConfig.getInstance().getBoolean("enable_whats_new_popup") }

        val activity = start()

        idleUntil { activity.supportFragmentManager.findFragmentByTag("whatsNewFragment") != null }
        val view = (activity.supportFragmentManager.findFragmentByTag("whatsNewFragment") as WhatsNewFragment).requireView()
        assertEquals(3, view.findViewById<TableLayout>(R.id.tableLayout).childCount)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.positive).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ok).visibility)
        assertEquals(30000, UserPreferencesHelper.getVersionNumber(context))

        // Yes asks for a review in the store: the question shows all its lines.
        view.findViewById<View>(R.id.positive).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("askReviewFragment") != null }
        idle(100)
        val title = (activity.supportFragmentManager.findFragmentByTag("askReviewFragment") as DialogFragment).requireView().findViewById<TextView>(R.id.title)
        assertTrue("${title.lineCount} lines in ${title.height} px", title.height >= title.layout.height)
    }

    @Test
    fun aRiderWhoOpenedTheAppFiveTimesIsAskedForAReviewOnce() {
        val koin = GlobalContext.get()
        val prefs = koin.get<Prefs>()
        prefs.save("appOpenedCounter", 5)
        // The store's review service is faked by the review library's own test double.
        InAppReviewManager::class.java.getDeclaredField("reviewManager").run {
            isAccessible = true
            set(koin.get<InAppReviewManager>(), FakeReviewManager(koin.get()))
        }

        start()

        idleUntil { prefs.get("review_requested", false) }
        assertTrue(prefs.get("review_requested", false))
        assertFalse(koin.get<ReviewPromptManager>().shouldShowReviewPrompt())
    }

    @Test
    fun anAvailableUpdateIsOfferedDownloadedAndInstalled() {
        val koin = GlobalContext.get()
        // The store of every run is the update library's own test double (FreshStartApp).
        val store = koin.get<AppUpdateManager>() as FakeAppUpdateManager
        // The start's own check (no update yet) ends first, so that its answer can't stand over a later state.
        idleUntil { koin.get<Prefs>().get("last_update_check", 0L) > 0L }
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        store.setClientVersionStalenessDays(12)
        val activity = start()

        koin.get<InAppUpdateManager>().checkForUpdates(true)
        idleUntil { activity.getString(R.string.install_update) in visibleTexts(activity) }
        assertTrue(visibleTexts(activity).toString(), visibleTexts(activity).any { "12 days old. This" in it })
        click(activity, activity.getString(R.string.install_update))
        idleUntil { store.isConfirmationDialogVisible }
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        idleUntil { activity.getString(R.string.restart_to_update) in visibleTexts(activity) }
        click(activity, activity.getString(R.string.restart_to_update))

        assertTrue(store.isInstallSplashScreenVisible)
    }

    private fun click(activity: MainActivity, text: String) {
        fun clickable(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { clickable(it) }
                ?: node.takeIf { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
                    n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }
        composeRoots(activity.window.decorView).firstNotNullOf { clickable(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle(100)
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity waits 500 ms before it takes navigation commands.
        idle(1000)
        idleUntil { "Home" in visibleTexts(activity) }
        return activity
    }

    /** The view models load on background threads: idle the main looper until [done], at most 15 s. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle(100)
        }
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun navController(activity: MainActivity): NavHostController =
        MainActivity::class.java.getDeclaredField("navController").run {
            isAccessible = true
            get(activity) as NavHostController
        }

    private fun visibleTexts(activity: MainActivity): List<String> = texts(activity.window.decorView)

    private fun texts(v: View): List<String> = composeRoots(v).flatMap { texts(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** The Compose content of the visible views from [v] down. */
    private fun composeRoots(v: View): List<SemanticsNode> {
        if (v.visibility != View.VISIBLE) return emptyList()
        val own = listOfNotNull((v as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode)
        return own + (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } }.orEmpty()
    }
}
