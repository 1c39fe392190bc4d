/*
 * Exercises live timing under Robolectric against LocalTimingServer.shared, whose URL goes into
 * SERVER_PROPERTY before any test and is cleared after all of them. Tests register canned REST
 * bodies in server.answers, push hub messages with server.push, and read back server.requests and
 * server.hubCalls. waitFor drives the main looper until a condition holds, re-running a push
 * meanwhile where needed. The tests reach view models, the sessions, classification and lap-time
 * activities, the speech manager and the SignalR service through Koin or Robolectric controllers.
 */
package com.dornevik.speedhive.services.signalr

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.livetiming.ListElement
import com.dornevik.speedhive.activities.screens.livetiming.LiveTimingState
import com.dornevik.speedhive.di.SERVER_PROPERTY
import com.dornevik.speedhive.features.live.LiveTimingViewModel
import com.dornevik.speedhive.features.live.classification.LiveClassificationActivity
import com.dornevik.speedhive.features.live.classification.tracking.Tracking2ViewModel
import com.dornevik.speedhive.features.live.laptimes.LiveLapTimesActivity
import com.dornevik.speedhive.features.live.sessions.LiveSessionsActivity
import com.dornevik.speedhive.features.profile.assertClearOfBackArrow
import com.dornevik.speedhive.features.profile.contrast
import com.dornevik.speedhive.features.profile.screenRect
import com.dornevik.speedhive.features.profile.shownView
import com.dornevik.speedhive.features.profile.tapShown
import com.dornevik.speedhive.features.profile.touch
import com.dornevik.speedhive.features.profile.visibleTexts
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.livetiming.Event
import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.services.tts.TtsService
import com.dornevik.speedhive.utils.KoinBridge
import com.dornevik.speedhive.utils.tts.NotificationParams
import com.dornevik.speedhive.utils.tts.TtsManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Live timing against a local stand-in of its servers (REST and the SignalR hub), reached through
 * the speedhive.server setting by the real SpeedhiveApplication's Koin wiring.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTimingJobsTest {

    companion object {
        /**
         * One shared server for the whole class.
         */
        private lateinit var server: LocalTimingServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalTimingServer.shared
            // Set before any test, so the app wiring built in each test reads this URL.
            System.setProperty(SERVER_PROPERTY, server.url)
        }

        @AfterClass
        @JvmStatic
        fun clearSetting() {
            System.clearProperty(SERVER_PROPERTY)
        }

        /**
         * Runs the main looper until [done] holds, for at most [seconds]; [repeat] runs every 250 ms
         * meanwhile (a hub message pushed before the app registered its handler is dropped).
         */
        fun waitFor(what: String, seconds: Int = 10, repeat: (() -> Unit)? = null, done: () -> Boolean) {
            // Deadline in wall-clock time. The main looper is idled by hand, so time spent in
            // done() and repeat() counts too.
            val end = System.currentTimeMillis() + seconds * 1000L
            // Starting at 0 makes repeat run on the first pass, and then at most every 250 ms.
            var next = 0L
            while (!done()) {
                if (repeat != null && System.currentTimeMillis() >= next) {
                    repeat()
                    next = System.currentTimeMillis() + 250
                }
                // Runs the UI work posted from background threads before done is checked again.
                shadowOf(Looper.getMainLooper()).idle()
                // Fails the test once the deadline passes, naming what was awaited.
                assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
                // Lets network and hub threads make progress between polls.
                Thread.sleep(20)
            }
        }
    }

    @Test
    fun liveEventsAreListedUnderTheirSection() {
        // One live event with no finished or recent ones.
        server.answers["/lt-api.example/api/events"] =
            """{"LiveEvents":[{"id":"e1","n":"Spring Cup","f":"0","t":{"n":"Ring"}}],"FinishedEvents":[],"RecentEvents":[]}"""
        val model = GlobalContext.get().get<LiveTimingViewModel>()

        // Waits for both loading to end and the state to be Events; either alone can come first.
        waitFor("the events") { !model.isLoading.value && model.eventsState.value is LiveTimingState.Events }
        val list = (model.eventsState.value as LiveTimingState.Events).list
        // The list starts with a section header, and the live event follows it.
        assertTrue(list.first() is ListElement.SectionHeader)
        assertEquals("Spring Cup", (list[1] as ListElement.LiveEventUiModel).name)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun liveClassificationShowsTheHubsLeaderboardItsClassesAndARidersLaps() {
        val api = "/lt-api.example/api/events/e1/sessions/s1"
        // Empty leaderboard, stats and announcements: the riders come only from the hub push. The
        // competitor route answers the lap-time screen later.
        server.answers["$api/data"] = """{"id":"s1","eId":"e1","f":"0","l":[]}"""
        server.answers["$api/stats"] = "{}"
        server.answers["$api/announcements"] = """{"rows":[]}"""
        server.answers["$api/competitor/c7"] = """{"l":[{"id":"c7","ls":3,"pCl":"1","lsTm":"1:02.500","mkr":"0"}]}"""
        server.answers["/lt-api.example/api/events/e1"] = """{"id":"e1","n":"Spring Cup","f":"0","ss":[{"id":"s1","eId":"e1","f":"0","rnNam":"Race 1"}]}"""
        // The event's sessions open the session's leaderboard.
        val sessions = Robolectric.buildActivity(LiveSessionsActivity::class.java, LiveSessionsActivity.newIntent(ApplicationProvider.getApplicationContext(),
            Parcels.wrap(Gson().fromJson("""{"id":"e1","n":"Spring Cup","f":"0"}""", Event::class.java)))).setup().get()
        waitFor("the event's sessions") { shownView(sessions.window.decorView, "Race 1") != null }
        tapShown(sessions.window.decorView, "Race 1")
        // The classification is built from the intent the sessions screen started on the tap.
        val activity = Robolectric.buildActivity(LiveClassificationActivity::class.java, shadowOf(sessions).nextStartedActivity).setup().get()
        val root = activity.window.decorView

        // Pushes only matter once the app has joined the session's hub group.
        waitFor("the session group join") { "joinGroup(session-s1)" in server.hubCalls }
        val results = """{"type":"0","l":[{"id":"c7","no":"7","nam":"Ann Driver","pos":"1","lbpos":1,"mkr":"0","cl":"Senior",
            "tTm":"10:12.000","btTm":"1:02.500"}]}"""
        // Re-pushed every 250 ms, since a push before the handler is registered is lost.
        waitFor("the pushed leaderboard", repeat = { server.push("resultsForSessionReceived", results) }) { "Ann Driver" in visibleTexts(root) }
        // The total time is readable.
        assertTrue(contrast(shownView(root, "10:12.000")!!) >= 3)
        // The bar's texts stand apart, centred in the bar; the tabs' icons tell them apart; the new-session popup can be closed.
        val bar = activity.findViewById<View>(R.id.toolbar).screenRect()
        // Only the bar texts with a width are kept, so hidden ones do not enter the checks.
        val texts = listOf(R.id.lapTimeTextView, R.id.lapTimeTextView2, R.id.lapNumberTextView3).map { activity.findViewById<View>(it) }.filter { it.width > 0 }.map { it.screenRect() }
        // Each shown text ends left of where the next begins.
        texts.zipWithNext().forEach { (a, b) -> assertTrue("$a $b", a.right < b.left) }
        // Each text's centre lies within 2 px of the bar's vertical centre.
        texts.forEach { assertTrue("$it in $bar", Math.abs(it.centerY() - bar.centerY()) <= 2) }
        // Each tab's icon is taken from its custom view and compared with the others.
        assertDistinct(activity.findViewById<TabLayout>(R.id.tabLayout).let { t -> List(t.tabCount) { t.getTabAt(it)!!.customView!!.findViewById<ImageView>(R.id.tabIcon).drawable } })
        assertTrue(activity.findViewById<View>(R.id.closePopup).width > 0)
        assertNewSessionPopupLeavesTheTable(activity, R.id.viewPager)

        // The settings list the classes to show by.
        activity.findViewById<ViewPager>(R.id.viewPager).let { it.setCurrentItem(it.adapter!!.count - 1, false) }
        tapShown(root, "Display By Class")
        waitFor("the classes") { "Senior" in visibleTexts(root) }
        // The chosen class is checked.
        assertTrue(ArrayList<View>().also { root.findViewsWithText(it, "All Classes", View.FIND_VIEWS_WITH_TEXT) }.single()
            .let { (it.parent as View).findViewById<View>(R.id.checkBox).width } > 0)

        // A rider's row opens the rider's lap times under the dashboard.
        activity.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0, false)
        tapShown(root, "Ann Driver")
        // The selfie introduction was dismissed before (it would take the taps below).
        UserPreferencesHelper.setShowLiveTimingSelfieFeatureIntroduction(activity, false)
        val laps = Robolectric.buildActivity(LiveLapTimesActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Lap count 3 and best time 1:02.500 come from the competitor answer; the diff label comes
        // from resources.
        waitFor("the rider's laps") { visibleTexts(laps.window.decorView).containsAll(listOf("3", "1:02.500", activity.getString(R.string.diff_to_p1))) }
        // The toolbar's menu icons must differ from each other.
        assertDistinct(laps.findViewById<Toolbar>(R.id.toolbar).menu.let { m -> List(m.size()) { m.getItem(it).icon!! } })
        assertNewSessionPopupLeavesTheTable(laps, R.id.fragmentContainer)
        // The new session's name opens its leaderboard, passed on through the leaderboard to the event's sessions.
        laps.findViewById<View>(R.id.openNewSession).performClick()
        // The tap goes back through the leaderboard to the sessions activity, which starts a new
        // classification.
        assertEquals(LiveClassificationActivity::class.java.name, shadowOf(sessions).nextStartedActivity?.component?.className)
        // The new session, s2, is handed over through KoinBridge's ptHelper under the key session.
        assertEquals("s2", KoinBridge.ptHelper.getParcelable<Session>("session")?.id)
    }

    /** A new session's popup lies at the foot of the screen, over [table]; once it is closed, [table] starts under the tabs. */
    private fun assertNewSessionPopupLeavesTheTable(activity: Activity, table: Int) {
        // Shared by the leaderboard and the lap times; table is the id of the view that must sit
        // under the tabs.
        val root = activity.window.decorView
        // The session switch is re-pushed until the popup shows the new session's name.
        waitFor("the new-session popup", repeat = { server.push("sessionSwitch", """{"id":"s2","eId":"e1","f":"0","rnNam":"Race 2"}""") }) {
            shownView(root, "Race 2") != null
        }
        // The popup's bottom edge meets the bottom of the window.
        assertEquals(root.height, activity.findViewById<View>(R.id.newSessionPopup).screenRect().bottom)
        activity.findViewById<View>(R.id.closePopup).performClick()
        // With the popup closed, the table's top meets the tabs' bottom.
        assertEquals(activity.findViewById<View>(R.id.tabLayout).screenRect().bottom, activity.findViewById<View>(table).screenRect().top)
        // Once it has slid off (Robolectric draws no frames: a second of them, every 100 ms), a tap where its name lay opens nothing.
        val popup = activity.findViewById<View>(R.id.newSessionPopup)
        // drawChild is protected, so it is called by reflection; passing a drawing time moves the
        // popup's animation on.
        val drawChild = ViewGroup::class.java.getDeclaredMethod("drawChild", Canvas::class.java, View::class.java, Long::class.javaPrimitiveType).apply { isAccessible = true }
        val start = SystemClock.uptimeMillis()
        // Eleven frames at 0, 100 … 1000 ms after start, drawn onto a 1×1 bitmap that is thrown
        // away.
        for (t in 0L..1000L step 100) drawChild.invoke(popup.parent, Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), popup, start + t)
        touch(activity.findViewById(R.id.openNewSession))
        // The tap must not have finished the activity.
        assertFalse(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun liveInfoListsEachAnnouncementOnceAfterComingBackFromLapTimes() {
        val api = "/lt-api.example/api/events/e4/sessions/s4"
        server.answers["$api/data"] = """{"id":"s4","eId":"e4","f":"0","l":[{"id":"c7","no":"7","nam":"Ann Driver","pos":"1","lbpos":1,"mkr":"0"}]}"""
        server.answers["$api/stats"] = "{}"
        server.answers["$api/announcements"] = """{"rows":[{"timestamp":"10:00","text":"Track is green"}]}"""
        val session = Gson().fromJson("""{"id":"s4","eId":"e4","f":"0","paymentType":"2"}""", Session::class.java)
        val leaderboard = Robolectric.buildActivity(LiveClassificationActivity::class.java,
            LiveClassificationActivity.newIntent(ApplicationProvider.getApplicationContext(), session)).setup()
        val root = leaderboard.get().window.decorView
        waitFor("the leaderboard") { "Ann Driver" in visibleTexts(root) }
        // To the rider's lap times and back, twice.
        repeat(2) {
            tapShown(root, "Ann Driver")
            leaderboard.pause().stop()
            Robolectric.buildActivity(LiveLapTimesActivity::class.java, shadowOf(leaderboard.get()).nextStartedActivity).setup().pause().stop().destroy()
            leaderboard.restart().resume()
        }
        // Three announcement loads: one on start and one on each return.
        waitFor("the reloads") { server.requests.count { it == "$api/announcements" } == 3 }

        // Opens the pager's second-to-last page, where the announcements are listed.
        leaderboard.get().findViewById<ViewPager>(R.id.viewPager).let { it.setCurrentItem(it.adapter!!.count - 2, false) }
        waitFor("the pushed announcement", repeat = { server.push("announcementsUpdated", """{"timestamp":"10:05","text":"Yellow flag"}""") }) {
            "Yellow flag" in visibleTexts(root)
        }
        val texts = visibleTexts(root)
        // The loaded announcement is listed once, though it was loaded three times.
        assertEquals(1, texts.count { it == "Track is green" })
        // The pushed announcement is listed above the older one.
        assertTrue(texts.indexOf("Yellow flag") < texts.indexOf("Track is green"))
    }

    /** What the speech engine has said once the main looper has run, the engine (made for the first text) having started. */
    private fun spokenTexts(): List<String> {
        // Idles first so the engine is created for the first text.
        shadowOf(Looper.getMainLooper()).idle()
        val engine = ShadowTextToSpeech.getLastTextToSpeechInstance() ?: return emptyList()
        // Reports the engine ready, so the texts queued before it started are spoken.
        shadowOf(engine).onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
        // spokenTextList keeps every text passed to the engine, in order.
        return shadowOf(engine).spokenTextList
    }

    @Test
    fun spokenLapTimesGoOnWhenTheLapTimesStartAgain() {
        val tts = GlobalContext.get().get<TtsManager>()
        // Turns speech on, as the toggle does.
        tts.setEnabled(true, false)
        // The lap times come back to the front: their dashboard sets speech up again.
        tts.init(NotificationParams.empty())
        tts.speak("1 minute 2")
        assertEquals(listOf("1 minute 2"), spokenTexts())
    }

    @Test
    fun anAnnouncementIsSpokenOnceWhenSpeechIsTurnedOnTwice() {
        val tts = GlobalContext.get().get<TtsManager>()
        tts.setEnabled(true, false)
        // Turning speech on a second time must not register it twice.
        tts.setEnabled(true, false)
        tts.speak("Yellow flag")
        // Exactly one copy of the text must be spoken.
        assertEquals(listOf("Yellow flag"), spokenTexts())
    }

    @Test
    fun theSpeechNotificationStaysGoneOnceItsServiceHasEnded() {
        val tts = GlobalContext.get().get<TtsManager>()
        tts.setEnabled(true, false)
        // Creates and destroys the speech service before new notification text arrives.
        Robolectric.buildService(TtsService::class.java).create().destroy()
        tts.updateParams(NotificationParams("Speedhive", "Race 2"))
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)).allNotifications
        // No posted notification may carry the new text.
        assertTrue(notifications.none { it.extras.getString(Notification.EXTRA_TEXT) == "Race 2" })
    }

    @Test
    fun theLeaderboardOfASessionWithoutARunTypeListsItsRiders() {
        val api = "/lt-api.example/api/events/e5/sessions/s5"
        // The session and its data carry a null run type, and the leaderboard must still list the
        // rider.
        server.answers["$api/data"] = """{"id":"s5","eId":"e5","f":"0","rnTp":null,"l":[{"id":"c7","no":"7","nam":"Ann Driver","pos":"1","lbpos":1,"mkr":"0"}]}"""
        server.answers["$api/stats"] = "{}"
        server.answers["$api/announcements"] = """{"rows":[]}"""
        // The timing system has not set the session's run type.
        val session = Gson().fromJson("""{"id":"s5","eId":"e5","f":"0","rnTp":null}""", Session::class.java)
        val leaderboard = Robolectric.buildActivity(LiveClassificationActivity::class.java,
            LiveClassificationActivity.newIntent(ApplicationProvider.getApplicationContext(), session)).setup().get()
        waitFor("the leaderboard") { "Ann Driver" in visibleTexts(leaderboard.window.decorView) }
    }

    @Test
    fun aSessionOfAnotherRunTypeShowsTheBestTimeUnderItsHeader() {
        val api = "/lt-api.example/api/events/e6/sessions/s6"
        // Run type 5 is passed as given; the header and the row are checked below.
        server.answers["$api/data"] = """{"id":"s6","eId":"e6","f":"0","rnTp":"5","l":[{"id":"c7","no":"7","nam":"Ann Driver","pos":"1","lbpos":1,"mkr":"0",
            "tTm":"10:12.000","btTm":"1:02.500"}]}"""
        server.answers["$api/stats"] = "{}"
        server.answers["$api/announcements"] = """{"rows":[]}"""
        // A run type that is neither race, practice nor qualifying.
        val session = Gson().fromJson("""{"id":"s6","eId":"e6","f":"0","rnTp":"5"}""", Session::class.java)
        val leaderboard = Robolectric.buildActivity(LiveClassificationActivity::class.java,
            LiveClassificationActivity.newIntent(ApplicationProvider.getApplicationContext(), session)).setup().get()
        val root = leaderboard.window.decorView
        waitFor("the leaderboard") { "Ann Driver" in visibleTexts(root) }

        // The header's first time column says best time, and the rider's row has his best time there.
        assertEquals(R.id.data1, shownView(root, leaderboard.getString(R.string.classifications_header_best_time))?.id)
        // Walks up from the name's view to the direct child of the RecyclerView, which is the
        // rider's row.
        val row = generateSequence(shownView(root, "Ann Driver") as View) { it.parent as? View }.first { it.parent is RecyclerView }
        // The row's first time column holds the best time, not the total 10:12.000.
        assertEquals("1:02.500", row.findViewById<TextView>(R.id.data1).text.toString())
    }

    @Test
    fun aSessionWithoutAFlagLoadsWithoutACrash() {
        val crashes = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects uncaught exceptions from any thread while the session loads; finally restores
        // the previous handler.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val api = "/lt-api.example/api/events/e7/sessions/s7"
            // The timing system has not set the session's flag.
            server.answers["$api/data"] = """{"id":"s7","eId":"e7","l":[{"id":"c7","no":"7","nam":"Ann Driver","pos":"1","lbpos":1,"mkr":"0"}]}"""
            server.answers["$api/stats"] = "{}"
            server.answers["$api/announcements"] = """{"rows":[]}"""
            // The singleton service is used directly, without an activity, and subscribed to
            // e7/s7.
            val service = LiveClassificationService.getInstance()
            service.subscribe("e7", "s7")
            waitFor("the session") { service.currentSession?.id == "s7" }
            // Runs any UI work still posted after the session arrived, before the crash list is
            // checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(crashes.toString(), crashes.isEmpty())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    /** Icons that stand side by side are drawn differently. */
    private fun assertDistinct(icons: List<Drawable>) {
        // At least two icons, or the check proves nothing.
        assertTrue(icons.size > 1)
        // Each icon is drawn at 24×24 and every pair is compared pixel by pixel with sameAs.
        val drawn = icons.map { it.toBitmap(24, 24) }
        drawn.forEachIndexed { i, a -> drawn.drop(i + 1).forEach { assertFalse("${icons.size} icons", a.sameAs(it)) } }
    }

    @Test
    fun anEventsLiveSessionsHeaderStandsClearOfTheBackArrow() {
        val event = Gson().fromJson("""{"id":"e1","n":"Spring Cup","f":"0","t":{"n":"Ring"}}""", Event::class.java)
        val activity = Robolectric.buildActivity(LiveSessionsActivity::class.java,
            LiveSessionsActivity.newIntent(ApplicationProvider.getApplicationContext(), Parcels.wrap(event))).setup().get()
        // Idled once so the header is laid out before it is measured.
        shadowOf(Looper.getMainLooper()).idle()

        assertClearOfBackArrow(activity, R.id.titleTextView, R.id.subtitleTextView)
    }

    @Test
    fun liveSessionsConnectAgainAfterAFailedConnection() {
        // The server refuses one negotiation, so the first connection fails.
        server.refuseNegotiations.set(1)
        val modified = CopyOnWriteArrayList<Session>()
        val service = GlobalContext.get().get<LiveTimingSignalRService>()

        service.subscribeLiveSessions("e2", { modified += it }, { })

        // The first connection fails; the repository retries after 5 s.
        waitFor("the event group join", seconds = 20) { "joinGroup(event-e2)" in server.hubCalls }
        // Session s9 is re-pushed until the callback has received it.
        waitFor("the pushed session", repeat = { server.push("sessionAddedOrUpdated", """{"id":"s9","eId":"e2","f":"0"}""") }) {
            modified.any { it.id == "s9" }
        }
        // Disconnects so the connection does not carry into later tests.
        service.disconnect()
    }

    @Test
    fun liveClassificationGetsEachAnnouncementOnceAfterTheHubReconnects() {
        val said = CopyOnWriteArrayList<String>()
        val service = GlobalContext.get().get<LiveTimingSignalRService>()
        // Only the announcement callback is given; each text it receives is recorded.
        service.subscribeLiveClassification("s6", null, null, { said += it.text!! }, null, null)
        waitFor("the session group join") { "joinGroup(session-s6)" in server.hubCalls }

        // The hub drops the connection with an error; the repository connects again after 5 s.
        server.closeNewest("restarting")
        // A second join of the same group shows that the service connected again.
        waitFor("the second join", seconds = 20) { server.hubCalls.count { it == "joinGroup(session-s6)" } == 2 }
        var n = 0
        // Every push carries a new number, so any repeated text in said means one push was
        // delivered twice.
        waitFor("the pushed announcements", repeat = { server.push("announcementsUpdated", """{"text":"A${++n}"}""") }) { said.size >= 4 }
        // Equal only if no announcement arrived twice.
        assertEquals(said.distinct(), said.toList())
        service.disconnect()
    }

    @Test
    fun trackingLoadsTheTrackOfTheEvent() {
        // A track map of three points.
        server.answers["/lt-api.example/api/events/e3/trackmap"] = """{"id":"m1","p":[[52.0,4.0],[52.001,4.001],[52.002,4.002]]}"""

        // The view model is built with event id e3 through Koin.
        val model = GlobalContext.get().get<Tracking2ViewModel> { parametersOf("e3") }

        waitFor("the track") { model.track.value.size == 3 }
        // The second point keeps its latitude exactly.
        assertEquals(52.001, model.track.value[1].latitude, 0.0)
        assertTrue(model.screenState.value is ScreenState.Success)
        // Stops the animation so it does not run on after the test.
        model.stopAnimation()
    }
}
