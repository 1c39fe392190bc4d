/*
 * Runs the practice screens, view models, an activity and a service under Robolectric against
 * LocalTimingServer, which answers each request path from its answers map. The server URL goes
 * into a system property once per class, before any test resolves an object from Koin's
 * GlobalContext. Most tests then poll a model's screenState with waitFor or a window's texts with
 * awaitValue until the expected state shows up. The answers map is held for the whole class, so an
 * entry one test writes or removes stays in place for the tests that run after it.
 */
package com.dornevik.speedhive.features.practice.allpractice

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.practice.PracticeListElement
import com.dornevik.speedhive.activities.screens.practice.TrackStatus
import com.dornevik.speedhive.activities.screens.practice.details.SessionElement
import com.dornevik.speedhive.activities.screens.practice.trackoverview.TrackOverviewElement
import com.dornevik.speedhive.debug.models.ApiEndpoint
import com.dornevik.speedhive.di.SERVER_PROPERTY
import com.dornevik.speedhive.features.practice.sessions.PracticeSessionService
import com.dornevik.speedhive.features.practice.sessions.SessionsActivity
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.clickText
import com.dornevik.speedhive.features.profile.contrast
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.features.profile.screenRect
import com.dornevik.speedhive.features.profile.shownView
import com.dornevik.speedhive.features.profile.visibleTexts
import com.dornevik.speedhive.helpers.DebugUserPreferencesHelper
import com.dornevik.speedhive.models.practice.LapStatus
import com.dornevik.speedhive.models.practice.Location
import com.dornevik.speedhive.models.practice.PracticeActivity
import com.dornevik.speedhive.models.practice.SessionList
import com.dornevik.speedhive.services.RestService
import com.dornevik.speedhive.services.signalr.LiveTimingJobsTest.Companion.waitFor
import com.dornevik.speedhive.services.signalr.LocalTimingServer
import com.dornevik.speedhive.utils.extensions.SortColumn
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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

/**
 * Practice against a local stand-in of the practice API, reached through the speedhive.server
 * setting by the real app's Koin wiring.
 */
@RunWith(RobolectricTestRunner::class)
class PracticeJobsTest {

    /**
     * Holds the one server the whole class uses; it is assigned in startServer before any test
     * runs, so server is initialised by the time a test reads it.
     */
    companion object {
        private lateinit var server: LocalTimingServer
        /**
         * Each answer key is this prefix followed by the resource path the app requests.
         */
        private const val API = "/practice-api.example/api/v1"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalTimingServer.shared
            // Must be set before a test resolves a view model, so that the Koin wiring builds its
            // clients against this server's url.
            System.setProperty(SERVER_PROPERTY, server.url)
            // Activity 5 has two sessions. Session 1 has laps 1 and 2, and lap 2 is SESSIONBEST
            // and the best lap. Session 2 has no laps. The live, service and personal-session
            // tests read this answer, and one test copies it to activity 7.
            server.answers["$API/training/activities/5/sessions"] = """{"sessions":[
                {"id":1,"dateTimeStart":"2024-05-01T10:00:00+0000","aveLapDuration":"1:05.000","medianLapDuration":"1:04.000",
                 "bestLap":{"nr":2,"duration":"1:02.500","speed":{"kph":80.5}},
                 "laps":[{"nr":1,"duration":"1:07.100","status":"NONE","speed":{"kph":70.1},"sections":[],"dataAttributes":[]},
                         {"nr":2,"duration":"1:02.500","status":"SESSIONBEST","speed":{"kph":80.5},"sections":[],"dataAttributes":[]}]},
                {"id":2,"dateTimeStart":"2024-05-01T11:00:00+0000","laps":[]}],
                "stats":{"lapCount":2,"fastestTime":"1:02.500","averageTime":"1:04.800","medianTime":"1:04.800",
                 "activeTrainingTime":"2:09.600","averageSpeed":{"kph":75.3},"fastestSpeed":{"kph":80.5}},
                "sections":[]}"""
            // The location's trackLength of 400 is what the personal-sessions total distance is
            // computed from.
            server.answers["$API/training/activities/5"] =
                """{"id":5,"chipLabel":"TR-1 Ann","startTime":"2024-05-01T10:00:00+0000","endTime":"2024-05-01T11:30:00+0000",
                   "name":"Morning run","location":{"id":3,"name":"Ring","country":"NL","sport":"karting","status":"ONLINE","trackLength":400}}"""
        }

        @AfterClass
        @JvmStatic
        fun clearSetting() {
            // Removes the setting so test classes that run later don't resolve their clients
            // against this server.
            System.clearProperty(SERVER_PROPERTY)
        }
    }

    @Test
    fun locationsAreListedWithTheirTrackStatus() {
        // Written before the model is resolved, so the model's first load already finds the one
        // ONLINE location.
        server.answers["$API/locations"] =
            """{"locations":[{"id":3,"name":"Ring","country":"NL","sport":"karting","status":"ONLINE"}]}"""
        val model = GlobalContext.get().get<PracticeViewModel>()

        waitFor("the locations") { model.screenState.value.let { it is ScreenState.Success && it.value.isNotEmpty() } }
        // The list can hold other PracticeListElement kinds; single() also asserts that exactly
        // one location item came back.
        val items = (model.screenState.value as ScreenState.Success).value.filterIsInstance<PracticeListElement.PracticeItemUi>()
        assertEquals("Ring", items.single().locationName)
        assertEquals(TrackStatus.ONLINE, items.single().trackStatus)
    }

    /** MainActivity's Practice tab once its locations request has failed; the window's root. */
    private fun practiceTabShowingTheError(): View {
        // With no answer for the locations path the request fails; another test may have left an
        // answer behind, which is why it is removed here.
        server.answers.remove("$API/locations")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets MainActivity finish its start-up work before the Practice tab is tapped.
        idle(1000)
        clickText(main.window.decorView, "Practice")
        // awaitValue keeps polling until the lambda returns non-null, which is the moment the
        // error_retry text is visible.
        awaitValue(20_000) { visibleTexts(main.window.decorView).takeIf { main.getString(R.string.error_retry) in it } }
        return main.window.decorView
    }

    @Test
    fun aServerErrorOnThePracticeTabAsksForNoTapThatDoesNothing() {
        // The error offers no retry: its text asks for no tap.
        val texts = visibleTexts(practiceTabShowingTheError())
        // Matches "tap" inside any visible text, ignoring case, so no wording anywhere in the
        // error screen may ask for a tap.
        assertFalse(texts.toString(), texts.any { it.contains("tap", ignoreCase = true) })
    }

    @Test
    fun aPullOnThePracticeTabsErrorReloadsTheList() {
        val root = practiceTabShowingTheError()
        // The answer is restored only after the error is showing, so the reload set off by the
        // pull can succeed.
        server.answers["$API/locations"] =
            """{"locations":[{"id":3,"name":"Ring","country":"NL","sport":"karting","status":"ONLINE"}]}"""

        // A finger's drag down the window from the middle of the message.
        val x = root.width / 2f
        // The drag starts at 40% of the window height. Each of the 10 moves adds 5%, so move 10 is
        // at 0.4 + 10 × 0.05 = 0.9, matching the up event; event times step by 20 up to 200, and
        // the up event comes at 220.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, root.height * 0.4f, 0))
        for (i in 1..10) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, MotionEvent.ACTION_MOVE, x, root.height * (0.4f + i * 0.05f), 0))
            // Idling between moves lets the UI handle each move before the next one arrives.
            idle(20)
        }
        root.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, x, root.height * 0.9f, 0))

        // "Ring" only appears once the list has been reloaded from the restored answer.
        awaitValue(20_000) { visibleTexts(root).takeIf { "Ring" in it } }
        // The indicator's animation runs out: left running, it held up the next test's MainActivity.
        idle(1000)
    }

    @Test
    fun trackOverviewGroupsActivitiesByDay() {
        server.answers["$API/locations/3"] = """{"id":3,"name":"Ring","country":"NL","sport":"karting","status":"ONLINE"}"""
        server.answers["$API/locations/3/activities"] =
            """{"location":{"id":3,"name":"Ring"},"activityCount":1,"activities":[{"id":5,"chipLabel":"TR-1 Ann","startTime":"2024-05-01T10:00:00+0000"}]}"""
        // parametersOf(3) passes the location id whose two answers were just written.
        val model = GlobalContext.get().get<TrackOverviewModel> { parametersOf(3) }

        // While a page loads the screen shows the rows loaded so far, without headers; wait for the grouped list.
        waitFor("the grouped activities") {
            model.screenState.value.let { it is ScreenState.Success && it.value.firstOrNull() is TrackOverviewElement.SectionHeader }
        }
        val elements = (model.screenState.value as ScreenState.Success).value
        assertEquals("Ring", model.headerState.value?.name)
        // Index 0 is the day header, so the first activity row sits at index 1.
        assertEquals("TR-1 Ann", (elements[1] as TrackOverviewElement.ActivityShortInfo).chipLabel)
    }

    @Test
    fun livePracticeShowsTheLatestLapOnTheDashboard() {
        // The activity id is passed as a Long; it selects the activity 5 answers written in
        // startServer.
        val model = GlobalContext.get().get<LivePracticeViewModel> { parametersOf(5L) }

        waitFor("the dashboard") { model.screenState.value is ScreenState.Success }
        val state = (model.screenState.value as ScreenState.Success).value
        // Lap 2 is the latest lap. Its SESSIONBEST status in the answer is expected to show as
        // PERSONAL_BEST, and the header takes session id 1.
        assertEquals("2", state.dashboard.lapNr)
        assertEquals(LapStatus.PERSONAL_BEST, state.dashboard.lapStatus)
        assertEquals("1", model.headerState.value.sessionId)
    }

    @Test
    fun aSessionStartingInAnEmptyLiveActivityShowsOnTheNextPoll() {
        // Copies activity 5's details under id 7, so only the sessions answer differs between the
        // two activities.
        server.answers["$API/training/activities/7"] = server.answers["$API/training/activities/5"]!!.replace("\"id\":5", "\"id\":7")
        server.answers["$API/training/activities/7/sessions"] = """{"sessions":[],"sections":[]}"""
        val model = GlobalContext.get().get<LivePracticeViewModel> { parametersOf(7L) }
        waitFor("the empty activity") { model.screenState.value is ScreenState.Empty }

        // The rider goes out: the next poll (practice_refresh_rate, 10 s) finds the session.
        server.answers["$API/training/activities/7/sessions"] = server.answers["$API/training/activities/5/sessions"]!!
        // The second argument gives a longer wait than the other waits in this class, enough to
        // cover the model's next poll.
        waitFor("the new session", 30) { model.screenState.value is ScreenState.Success }
        assertEquals("2", (model.screenState.value as ScreenState.Success).value.dashboard.lapNr)
    }

    @Test
    fun aPastActivityShowsItsLapsWithoutTheLiveDashboard() {
        // The activity is built locally and passed in the intent, so the screen asks the server
        // only for its laps.
        val activity = PracticeActivity().apply {
            id = 5; chipLabel = "TR-1 Ann"; location = Location().apply { name = "Ring" }
            startTime = Date(1714557600000); endTime = Date(1714561200000)
        }
        // A release build ignores the debug drawer's choice stored on the device: the laps still come from production.
        DebugUserPreferencesHelper.setDebugApiEndpointPractice(ApplicationProvider.getApplicationContext(), ApiEndpoint.STAGING)
        // The endpoint preference is stored before init runs, so init already sees STAGING as the
        // chosen endpoint.
        RestService.getInstance().init(ApplicationProvider.getApplicationContext())
        val screen = Robolectric.buildActivity(SessionsActivity::class.java,
            SessionsActivity.newIntent(ApplicationProvider.getApplicationContext(), Parcels.wrap(activity))).setup().get()
        val root = screen.window.decorView

        // The best lap's time being visible means the laps have been loaded and drawn.
        val texts = awaitValue(20_000) { visibleTexts(root).takeIf { "1:02.500" in it } }
        assertTrue(texts.toString(), "1:07.100" in texts && screen.getString(R.string.lap_times_header_lap_time) in texts)
        // The lap-time text must reach a contrast ratio of at least 3 against what lies behind it.
        assertTrue(contrast(shownView(root, "1:07.100")!!) >= 3)
        // A past activity shows no diff-to-last-lap column.
        assertFalse(texts.toString(), screen.getString(R.string.lap_times_header_diff_last_lap) in texts)

        // When the laps can't be had, the error stands clear of the column header.
        activity.id = 6
        val failed = Robolectric.buildActivity(SessionsActivity::class.java,
            SessionsActivity.newIntent(ApplicationProvider.getApplicationContext(), Parcels.wrap(activity))).setup().get()
        awaitValue(20_000) { shownView(failed.window.decorView, failed.getString(R.string.connection_error_text)) }
        // Compares the on-screen rectangles of the error view and the column header; they must not
        // overlap.
        assertFalse(Rect.intersects(failed.findViewById<View>(R.id.genericErrorView).screenRect(), failed.findViewById<View>(R.id.best_lap_diff_text).screenRect()))
    }

    @Test
    fun practiceSessionServicePostsTheSessionsOfTheActivity() {
        // The subscriber is registered before the service starts, so a post made during
        // startCommand can't be missed.
        val subscriber = SessionListSubscriber()
        EventBus.getDefault().register(subscriber)
        val activity = PracticeActivity().apply { id = 5 }
        val intent = PracticeSessionService.newIntent(ApplicationProvider.getApplicationContext(), Parcels.wrap(activity))

        val service = Robolectric.buildService(PracticeSessionService::class.java, intent).create().startCommand(0, 1)

        waitFor("the posted sessions") { subscriber.posted.isNotEmpty() }
        // The first posted list's first session is session 1, which has two laps.
        assertEquals(2, subscriber.posted.first().sessions.first().laps.size)
        // Destroying the service and unregistering keeps this subscriber from collecting posts in
        // the tests that follow.
        service.destroy()
        EventBus.getDefault().unregister(subscriber)
    }

    class SessionListSubscriber {
        /**
         * CopyOnWriteArrayList lets the test thread read the list while a posting thread appends
         * to it.
         */
        val posted = CopyOnWriteArrayList<SessionList>()

        @Subscribe
        fun onSessions(list: SessionList) {
            posted += list
        }
    }

    @Test
    fun personalSessionsShowStatsAndSortableLaps() {
        val model = GlobalContext.get().get<PracticePersonalSessionsViewModel> { parametersOf(5L) }

        // refresh() starts the load; the model only reaches Success after this call.
        model.refresh()

        waitFor("the sessions") { model.screenState.value is ScreenState.Success }
        val elements = (model.screenState.value as ScreenState.Success).value
        // The stats come first; the session without laps is left out.
        val stats = elements[0] as SessionElement.AllSessionsStats
        // 2 laps × a trackLength of 400 gives 800, which shows as ".80 km" next to the lap count.
        assertEquals("2 (.80 km)", stats.totalLaps)
        val block = elements.single { it is SessionElement.SessionBlock } as SessionElement.SessionBlock
        // Laps are listed in lap-number order. Lap 2 (index 1) is the SESSIONBEST lap, so it is
        // flagged as the personal best.
        assertEquals(listOf(1, 2), block.laps.map { it.nr })
        assertTrue(block.laps[1].isPersonalBest)

        // Sorting by lap time puts lap 2 (1:02.500) ahead of lap 1 (1:07.100), giving the order 2,
        // 1.
        model.sortSessionLapsByColumn(SortColumn.LapTime, block.nr)

        waitFor("the sorted laps") {
            ((model.screenState.value as ScreenState.Success).value.single { it is SessionElement.SessionBlock } as SessionElement.SessionBlock)
                .laps.map { it.nr } == listOf(2, 1)
        }
    }

    @Test
    fun aSessionWhoseLapsHaveNoSpeedIsStillShown() {
        // Neither the best lap nor the one lap has a speed field; the stats still carry speeds.
        server.answers["$API/training/activities/7/sessions"] = """{"sessions":[
            {"id":1,"dateTimeStart":"2024-05-01T10:00:00+0000","bestLap":{"nr":1,"duration":"1:02.500"},
             "laps":[{"nr":1,"duration":"1:02.500","status":"SESSIONBEST","sections":[],"dataAttributes":[]}]}],
            "stats":{"lapCount":1,"fastestTime":"1:02.500","averageTime":"1:02.500","medianTime":"1:02.500",
             "activeTrainingTime":"1:02.500","averageSpeed":{"kph":75.3},"fastestSpeed":{"kph":80.5}},"sections":[]}"""
        // This location has no country and no status, unlike activity 5's.
        server.answers["$API/training/activities/7"] = """{"id":7,"chipLabel":"TR-1 Ann","startTime":"2024-05-01T10:00:00+0000",
            "endTime":"2024-05-01T11:30:00+0000","location":{"id":3,"name":"Ring","sport":"karting","trackLength":400}}"""
        val model = GlobalContext.get().get<PracticePersonalSessionsViewModel> { parametersOf(7L) }

        model.refresh()

        // The wait also ends on None. In that case blocks is empty and the assertion below fails
        // with an empty list, instead of the test timing out.
        waitFor("the sessions") { model.screenState.value.let { it is ScreenState.Success || it is ScreenState.None } }
        val blocks = (model.screenState.value as? ScreenState.Success)?.value.orEmpty().filterIsInstance<SessionElement.SessionBlock>()
        assertEquals(listOf("1:02.500"), blocks.flatMap { it.laps }.map { it.lapTime })
    }
}
