/*
 * Drives the real event results screens and view models against LocalTimingServer.shared, whose
 * URL is set as the SERVER_PROPERTY system property before the class runs and cleared after it.
 * Each test puts canned JSON into server.answers under a request path, reads server.requests to
 * see what the app sent, and can use the beforeAnswer hook to hold an answer back so that two
 * loads, or a load and a lifecycle change, overlap. waitFor and awaitValue poll until a state or a
 * visible text appears. visibleTexts, shownView, screenRect and contrast then check what is on
 * screen, where it sits and whether it reads on its background.
 */
package com.dornevik.speedhive.features.events

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.ClassificationActivity
import com.dornevik.speedhive.activities.LapTimesActivity
import com.dornevik.speedhive.activities.SessionsActivity
import com.dornevik.speedhive.activities.screens.FooterState
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.allevents.ListElement
import com.dornevik.speedhive.activities.screens.selectsport.SelectSportActivity
import com.dornevik.speedhive.di.SERVER_PROPERTY
import com.dornevik.speedhive.features.profile.composeTextColor
import com.dornevik.speedhive.features.profile.screenRect
import com.dornevik.speedhive.features.profile.visibleTexts
import com.dornevik.speedhive.features.profile.contrast
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.features.profile.shownView
import com.dornevik.speedhive.features.profile.tapShown
import com.dornevik.speedhive.features.results.lapchart.LapChartActivity
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity
import com.dornevik.speedhive.features.results.search.SearchEventResultsActivity
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.models.eventresults.sessions.Classification
import com.dornevik.speedhive.models.eventresults.sessions.Classifications
import com.dornevik.speedhive.features.myresults.EventResultsViewModel
import com.dornevik.speedhive.features.myresults.MyPracticeSessionsViewModel
import com.dornevik.speedhive.models.products.accounts.OAuthTokenModel
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.models.products.accounts.UserReturnModel
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.signalr.LiveTimingJobsTest.Companion.waitFor
import com.dornevik.speedhive.services.signalr.LocalTimingServer
import com.dornevik.speedhive.utils.ui.DrawableTextObject
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.job
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Event results against a local stand-in of the event results API, reached through the
 * speedhive.server setting by the real app's Koin wiring: the events, the rider's results and an
 * event's sessions.
 */
@RunWith(RobolectricTestRunner::class)
class EventResultsJobsTest {

    /**
     * The server is shared across tests, so anything set on it persists from test to test. Each
     * test that sets beforeAnswer resets it to {} before it ends.
     */
    companion object {
        private lateinit var server: LocalTimingServer
        const val API = "/eventresults-api.example/api/v0.2.3/eventresults"
        /**
         * One event in JSON, reused throughout. Variants are made by string replacement: another
         * id, a numbered name, or a date with a Z suffix.
         */
        const val EVENT = """{"id":11,"name":"Spring Cup","sport":"karting","startDate":"2024-05-01T10:00:00",
            "location":{"name":"Ring","country":{"name":"Netherlands","alpha2":"NL"}}}"""

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalTimingServer.shared
            // Set before any test in the class runs, so the app's network wiring reads this URL
            // when each test's application starts.
            System.setProperty(SERVER_PROPERTY, server.url)
        }

        @AfterClass
        @JvmStatic
        fun clearSetting() {
            // Cleared so that later test classes in the same JVM do not reach this server.
            System.clearProperty(SERVER_PROPERTY)
        }
    }

    @Test
    fun allEventsListsTheEventsOfTheChosenFilters() {
        // Answers are keyed by path without the query string: the request recorded below still
        // carries its query.
        server.answers["$API/events"] = "[$EVENT]"
        val model = GlobalContext.get().get<AllEventsViewModel>()

        // waitFor polls the condition and uses the label in its failure message if the condition
        // never holds.
        waitFor("the events") { model.screenState.value is ScreenState.Success }
        val events = (model.screenState.value as ScreenState.Success).value.filterIsInstance<ListElement.EventUiModel>()
        assertEquals("Spring Cup", events.single().name)
        // With no filter chosen, the first request asks for the motorized sport category.
        assertTrue(server.requests.any { it.startsWith("$API/events?sportCategory=motorized") })
    }

    @Test
    fun aRefreshAfterTheSecondPageStartsAtTheFirstPage() {
        // Builds a JSON array of size copies of the event, named "name 1" through "name size".
        fun page(size: Int, name: String) = (1..size).joinToString(",", "[", "]") { EVENT.replace("Spring Cup", "$name $it") }
        GlobalContext.get().get<Prefs>().save("sport", Sport.KARTING.apiName)
        server.answers["$API/events"] = page(50, "Karting Cup")
        val model = GlobalContext.get().get<AllEventsViewModel>()
        // A full page of 50 leaves the footer at LoadingNext, so another page is expected. A later
        // page of 3 brings EndOfList.
        waitFor("the first page") { !model.isLoading.value && model.footerState.value == FooterState.LoadingNext.INSTANCE }
        server.answers["$API/events"] = page(3, "Late Cup")
        model.loadNextPage()
        waitFor("the second page") { !model.isLoading.value && model.footerState.value == FooterState.EndOfList.INSTANCE }

        server.answers["$API/events"] = page(50, "Karting Cup")
        model.refresh()
        waitFor("the refreshed list") { model.screenState.value is ScreenState.Success }
        // The refresh has to start again at offset 0 with count 50, not continue after the 53
        // events already loaded.
        assertTrue(server.requests.last { it.startsWith("$API/events?") }.contains("&count=50&offset=0"))
        val events = (model.screenState.value as ScreenState.Success).value.filterIsInstance<ListElement.EventUiModel>()
        // Exactly 50 events, starting at "Karting Cup 1", so none of the second page's "Late Cup"
        // events remain after the refresh.
        assertEquals(listOf(50, "Karting Cup 1"), listOf(events.size, events.first().name))
    }

    @Test
    fun theSearchTakesTheSportAndCountryPickedInItsFilters() {
        val prefs = GlobalContext.get().get<Prefs>()
        prefs.save("sport", Sport.KARTING.apiName)
        val search = Robolectric.buildActivity(SearchEventResultsActivity::class.java).setup().get()
        search.findViewById<SearchView>(R.id.searchView).setQuery("Spring", false)
        search.findViewById<View>(R.id.sportFilterButton).performClick()
        // The picker is never actually run. The test plays its part by storing the sport in prefs
        // and then returning a result.
        val picker = shadowOf(search).nextStartedActivityForResult
        assertEquals(SelectSportActivity::class.java.name, picker.intent.component?.className)

        // The picker stores the sport picked and closes.
        prefs.save("sport", Sport.MOTOCROSS.apiName)
        // A cancelled result with no data: the search must pick the sport up from prefs and query
        // with it.
        shadowOf(search).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)

        waitFor("the search") { server.requests.any { it.contains("/api/search?term=Spring") && it.contains("sport=MX") } }
        assertTrue("MX" in visibleTexts(search.window.decorView))

        // Likewise the country picker stores the country picked, and returns it.
        search.findViewById<View>(R.id.countryFilterButton).performClick()
        val countries = shadowOf(search).nextStartedActivityForResult
        // The country is both stored through UserPreferencesHelper and returned in the "country"
        // extra, as the picker does.
        UserPreferencesHelper.setCountry(search, "BE")
        shadowOf(search).receiveResult(countries.intent, Activity.RESULT_OK,
            Intent().putExtra("country", GlobalContext.get().get<CountryHelper>().fromCountryCode("BE")))
        waitFor("the search in the country") { server.requests.any { it.contains("/api/search?term=Spring") && it.contains("country=BE") } }
        assertTrue("BE" in visibleTexts(search.window.decorView))
    }

    @Test
    fun myResultsGroupTheRidersEventsByYear() {
        // The path holds the user id that the saved credentials carry.
        server.answers["$API/accounts/u1/events"] = "[$EVENT]"
        val koin = GlobalContext.get()
        koin.get<Prefs>().saveUserCreds(UserLoginCredentials(OAuthTokenModel(), UserReturnModel().apply { userId = "u1" }))
        val model = koin.get<EventResultsViewModel>()

        waitFor("the results") { model.screenState.value is ScreenState.Success }
        val list = (model.screenState.value as ScreenState.Success).value
        // The event's 2024 start date puts a "2024" section header directly before it.
        assertEquals(ListElement.SectionHeader("2024"), list[0])
        assertEquals("Spring Cup", (list[1] as ListElement.EventUiModel).name)
    }

    @Test
    fun myPracticeSessionsListEachSessionOnceWhenARefreshOverlapsTheFirstLoad() {
        val path = "/practice-api.example/api/v1/accounts/u1/training/activities"
        server.answers[path] = (1..3).joinToString(",", """{"activities":[""", "]}") {
            """{"id":$it,"chipLabel":"TR-1 Ann","startTime":"2024-05-01T10:00:00+0000","location":{"name":"Practice Track $it"}}"""
        }
        // The first load's answer waits for the second load's request, so the two loads overlap.
        val loads = AtomicInteger()
        val second = CountDownLatch(1)
        // Only requests for the first page (offset=0) take part. The first waits up to 20 s for
        // the latch, and the second opens it, so the first answer arrives after the refresh has
        // begun.
        server.beforeAnswer = {
            if (it.startsWith("$path?") && it.endsWith("offset=0")) {
                if (loads.incrementAndGet() == 1) second.await(20, TimeUnit.SECONDS) else second.countDown()
            }
        }
        val koin = GlobalContext.get()
        koin.get<Prefs>().saveUserCreds(UserLoginCredentials(OAuthTokenModel(), UserReturnModel().apply { userId = "u1" }))
        val model = koin.get<MyPracticeSessionsViewModel>()
        // Each load first waits about 4 s for a sign-in token, which saved credentials alone don't give.
        waitFor("the first load's request", 20) { loads.get() == 1 }

        model.refresh()
        // Both loads have ended when only the view model's watch of the network is left.
        waitFor("both loads", 20) { model.viewModelScope.coroutineContext.job.children.count() == 1 && model.screenState.value is ScreenState.Success }
        server.beforeAnswer = {}
        val sessions = (model.screenState.value as ScreenState.Success).value.filterIsInstance<ListElement.EventUiModel>()
        // Exactly three sessions, in order: the two overlapping loads must not list any session
        // twice.
        assertEquals(listOf("Practice Track 1", "Practice Track 2", "Practice Track 3"), sessions.map { it.name })
    }

    @Test
    fun anEventsSessionsShowWhenTheEventArrivesBeforeTheirList() {
        // dropLast(1) removes the event's closing brace, so the sessions field is appended inside
        // the same object.
        server.answers["$API/events/11"] = EVENT.dropLast(1) +
            ""","sessions":{"groups":[{"id":1,"name":"Senior","sessions":[{"id":42,"name":"Final","groupName":"Senior","type":"race"}]}]}}"""
        val intent = SessionsActivity.newIntent(ApplicationProvider.getApplicationContext(), 11, null, null)
        // Only created here: start and resume come later, so the event arrives before the list is
        // laid out.
        val controller = Robolectric.buildActivity(SessionsActivity::class.java, intent).create()

        // The event is in before the Results tab has laid out its list.
        waitFor("the event") { controller.get().findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = visibleTexts(controller.get().window.decorView)
        assertTrue(texts.toString(), "Senior" in texts && "Final" in texts)
        // The header's event name above its location, clear of each other and of the back arrow.
        val (title, location, toolbar) = listOf(R.id.title_text, R.id.sub_title_text, R.id.toolbar).map { controller.get().findViewById<View>(it).screenRect() }
        // The three rectangles must not overlap one another.
        assertFalse("$title $location $toolbar", Rect.intersects(title, location) || Rect.intersects(title, toolbar) || Rect.intersects(location, toolbar))
        // Collapsed (as a push error collapses it), the back arrow stays and a scrim covers the location.
        controller.get().findViewById<AppBarLayout>(R.id.appBar).setExpanded(false, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().findViewById<View>(R.id.toolbar).screenRect().top >= 0)
        assertTrue(controller.get().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).contentScrim != null)
    }

    @Test
    fun anEventsSessionsShowWhenTheAppComesBackWhileTheyLoad() {
        // A separate id keeps this test's path, and its held answer, apart from event 11.
        server.answers["$API/events/12"] = EVENT.replace("\"id\":11", "\"id\":12").dropLast(1) +
            ""","sessions":{"groups":[{"id":1,"name":"Senior","sessions":[{"id":43,"name":"Heat","groupName":"Senior","type":"race"}]}]}}"""
        // The answer waits until the screen has gone to the background.
        val stopped = CountDownLatch(1)
        // The server thread holds only this event's answer, until the latch opens after the screen
        // has been stopped.
        server.beforeAnswer = { if (it.startsWith("$API/events/12")) stopped.await(20, TimeUnit.SECONDS) }
        val intent = SessionsActivity.newIntent(ApplicationProvider.getApplicationContext(), 12, null, null)
        val controller = Robolectric.buildActivity(SessionsActivity::class.java, intent).setup()
        waitFor("the event's request") { server.requests.any { it.startsWith("$API/events/12") } }
        controller.pause().stop()
        stopped.countDown()
        // Brought back after the answer was released, so the sessions have to appear even though
        // they loaded while the screen was stopped.
        controller.start().resume()

        waitFor("the event") { controller.get().findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        // The shared server's hook is reset so it cannot block later tests.
        server.beforeAnswer = {}
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("Heat" in visibleTexts(controller.get().window.decorView))
    }

    @Test
    fun aSessionShowsItsClassificationAndItsPodiumOpensTheLapChart() {
        server.answers["$API/sessions/21/classification"] = """{"type":"Race","classes":[],"rows":[
            {"startNumber":"7","name":"Ann Driver","position":1,"totalTime":"10:12.000","bestTime":"1:02.500"},
            {"startNumber":"12","name":"Bob Racer","position":2,"bestTime":"1:03.100","difference":{"timeDifference":"3.000"}}]}"""
        server.answers["$API/sessions/21/lapchart"] = """{"id":21,"numberOfLaps":1,"positionRows":[[{"startNumber":"12","position":1}],
            [{"startNumber":"7","position":2}]],"startPositions":[{"name":"Ann Driver","startNumber":"7"},{"name":"Bob Racer","startNumber":"12"}]}"""
        server.answers["$API/sessions/21/announcements"] = """{"rows":[]}"""
        server.answers["$API/sessions/21/lapdata/1/laps"] = """{"laps":[{"lapNr":1,"lapTime":"1:02.500","fieldComparison":{"position":1}}]}"""
        server.answers["$API/sessions/21/lapdata/2/laps"] = """{"laps":[{"lapNr":1,"lapTime":"1:03.100","fieldComparison":{"position":2}}]}"""
        // startTime is set after parsing; here it is the current time.
        val session = Gson().fromJson("""{"id":21,"name":"Final","type":"Race"}""", Session::class.java).apply { startTime = Date() }
        val intent = ClassificationActivity.newIntent(ApplicationProvider.getApplicationContext(), Gson().fromJson("""{"id":11,"name":"Spring Cup"}""", Event::class.java), session, null, false)
        val activity = Robolectric.buildActivity(ClassificationActivity::class.java, intent).setup().get()
        val root = activity.window.decorView

        // The rows, their position column beside the start numbers.
        awaitValue { visibleTexts(root).takeIf { "Ann Driver" in it && "Bob Racer" in it } }
        // The title and the chosen tab are readable on their bars.
        listOf("Final", "Overall").forEach { assertTrue(it, contrast(shownView(root, it)!!) >= 3) }
        // The position "1" must sit wholly to the left of start number "7".
        val (position, number) = listOf("1", "7").map { shownView(root, it)!!.screenRect() }
        assertTrue(position.right <= number.left)

        // A row opens the rider's laps: the table's column headers are readable on the window.
        tapShown(root, "Ann Driver")
        // Robolectric only records the started intent, so the lap times screen is built from it
        // here.
        val laps = Robolectric.buildActivity(LapTimesActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Waits until the lap time "1:02.500" is shown, then yields the lap column header's text.
        val lap = awaitValue { laps.getString(R.string.lap).takeIf { "1:02.500" in visibleTexts(laps.window.decorView) } }
        assertTrue(ColorUtils.calculateContrast(composeTextColor(laps.window.decorView, lap), laps.getColor(R.color.window_background)) >= 3)
        // The selfie introduction's title reads on its circle.
        val intro = awaitValue { (laps.window.decorView as ViewGroup).children.singleOrNull { it is TapTargetView } }
        // The private paints are read by reflection. Alpha is forced to 255 so the contrast is
        // computed between opaque colours.
        val (title, circle) = listOf("titlePaint", "outerCirclePaint").map {
            ColorUtils.setAlphaComponent((TapTargetView::class.java.getDeclaredField(it).apply { isAccessible = true }.get(intro) as Paint).color, 255) }
        assertTrue(ColorUtils.calculateContrast(title, circle) >= 4.5)
        // The Graph tab: the rider chosen to compare stands out in a row of his own, readable.
        laps.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1, false)
        val list = laps.findViewById<ListView>(R.id.expandable)
        repeat(2) { list.performItemClick(list.getChildAt(1), 1, 1) }
        idle()
        // Climbs from the rider's text up to the row that is a direct child of the list.
        fun row(name: String) = generateSequence(shownView(laps.window.decorView, name) as View) { it.parent as? View }.first { it.parent == list }
        assertNotEquals((row("Ann Driver").background as ColorDrawable).color, (row("Bob Racer").background as ColorDrawable).color)
        assertTrue(contrast(shownView(laps.window.decorView, "Bob Racer")!!) >= 4.5)

        tapShown(root, activity.getString(R.string.menu_podium))
        // Robolectric draws no frames: the pager's scroll to the podium runs as drawing runs it.
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // computeScroll is called on each poll so that the pager's scroller advances.
        awaitValue { pager.computeScroll(); shownView(root, activity.getString(R.string.lap_chart)) }
        // The podium: the winner in the middle, the runner-up on the left.
        assertTrue(shownView(root, "12 Bob Racer")!!.screenRect().right <= shownView(root, "7 Ann Driver")!!.screenRect().left)
        tapShown(root, activity.getString(R.string.lap_chart))
        val chart = Robolectric.buildActivity(LapChartActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val rows = awaitValue { visibleTexts(chart.window.decorView).filter { it.startsWith("Ann Driver") || it.startsWith("Bob Racer") }.takeIf { it.size == 2 } }
        // positionRows puts start number 12 at position 1, so Bob Racer's row ends in P1.
        assertTrue(rows.toString(), "Bob Racer  12   P1" in rows)
        // Each rider's row is readable, not only the leader's.
        rows.forEach { assertTrue(it, contrast(shownView(chart.window.decorView, it)!!) >= 3) }
    }

    @Test
    fun aRiderWithoutLapsStillSeesNoDataAfterComingBack() {
        // The lapdata path segment follows the rider's position, as in the tests above: position 3
        // here, with no laps.
        server.answers["$API/sessions/21/lapdata/3/laps"] = """{"laps":[]}"""
        val session = Gson().fromJson("""{"id":21,"name":"Final","type":"Race"}""", Session::class.java).apply { startTime = Date() }
        val rider = Gson().fromJson("""{"startNumber":"9","name":"Cat Late","position":3}""", Classification::class.java)
        val controller = Robolectric.buildActivity(LapTimesActivity::class.java, LapTimesActivity.newIntent(ApplicationProvider.getApplicationContext(),
            Gson().fromJson("""{"id":11,"name":"Spring Cup"}""", Event::class.java), session, false, rider, Classifications(), 14)).setup()
        awaitValue { controller.get().findViewById<View>(R.id.error_view).takeIf { it.visibility == View.VISIBLE } }

        // A pause and resume must leave the no-data error view showing.
        controller.pause().resume()

        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.error_view).visibility)
    }

    @Test
    fun theLapGraphsTimesReadTheSameOnADeviceOutsideUtc() {
        val zone = TimeZone.getDefault()
        // A zone outside UTC for the duration of the check. The finally block restores the default
        // for the tests that follow.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            // 83,400 ms is 1 min 23.4 s, giving "1:23.4". 3,723,456 ms is 1 h 2 min 3.456 s,
            // giving "1:02:03.456".
            assertEquals(listOf("1:23.4", "1:02:03.456"), listOf(83_400L, 3_723_456L).map { DateHelper.getTimeString(it) })
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aRiderWithoutAnAccountShowsTheConnectionErrorWhenHisTransponderSearchFails() {
        // No answer is registered for this rider's search, so the screen must fall back to the
        // connection error text.
        val intent = PublicProfileActivity.newIntent(ApplicationProvider.getApplicationContext(), "", "Ann Driver", "1234567", false)
        val profile = Robolectric.buildActivity(PublicProfileActivity::class.java, intent).setup().get()

        awaitValue { visibleTexts(profile.window.decorView).takeIf { profile.getString(R.string.connection_error_text) in it } }
    }

    @Test
    fun aRaceMergeShowsTheGapToTheLeaderInThousandths() {
        server.answers["$API/sessions/22/classification"] = """{"type":"RaceMerge","classes":[],"rows":[
            {"startNumber":"7","name":"Ann Driver","position":1,"total":{"numberOfLaps":10,"totalTime":"10:12.000"}},
            {"startNumber":"12","name":"Bob Racer","position":2,"total":{"numberOfLaps":10,"totalTime":"10:12.050"}}]}"""
        val session = Gson().fromJson("""{"id":22,"name":"Final","type":"RaceMerge"}""", Session::class.java).apply { startTime = Date() }
        val intent = ClassificationActivity.newIntent(ApplicationProvider.getApplicationContext(), Gson().fromJson("""{"id":11,"name":"Spring Cup"}""", Event::class.java), session, null, false)
        val root = Robolectric.buildActivity(ClassificationActivity::class.java, intent).setup().get().window.decorView
        val texts = awaitValue { visibleTexts(root).takeIf { "Bob Racer" in it } }
        // 10:12.050 minus 10:12.000 is 0.050 s, shown to the thousandth as "+ 0.050".
        assertTrue(texts.toString(), "+ 0.050" in texts)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    fun theSharedPosterHoldsTheResultReadableAtAPhonesDensity() {
        // Appends Z to the event's start date before parsing.
        val event = Gson().fromJson(EVENT.replace(":00\"", ":00Z\""), Event::class.java)
        val session = Gson().fromJson("""{"id":21,"name":"Final","type":"Race"}""", Session::class.java).apply { startTime = Date() }
        // Two passes, at positions 1 and 2, because the badge, the position text and the laps path
        // all depend on the position.
        for (pos in 1..2) {
            server.answers["$API/sessions/21/lapdata/$pos/laps"] = """{"laps":[{"lapNr":1,"lapTime":"1:02.500","fieldComparison":{"position":$pos}}]}"""
            val rider = Gson().fromJson("""{"startNumber":"7","name":"Ann Driver","position":$pos,"bestTime":"1:02.500"}""", Classification::class.java)
            val laps = Robolectric.buildActivity(LapTimesActivity::class.java,
                LapTimesActivity.newIntent(ApplicationProvider.getApplicationContext(), event, session, false, rider, Classifications(), 14)).setup().get()
            awaitValue { laps.takeIf { "1:02.500" in visibleTexts(it.window.decorView) } }
            shadowOf(laps).clickMenuItem(R.id.item_share_image)
            var share = awaitValue { shadowOf(laps).nextStartedActivity }
            // Unwraps each chooser intent nested in EXTRA_INTENT until it reaches the share intent
            // that carries the poster stream.
            while (share.hasExtra(Intent.EXTRA_INTENT)) share = share.getParcelableExtra(Intent.EXTRA_INTENT)!!
            val poster = laps.contentResolver.openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.use { BitmapFactory.decodeStream(it) }
            // Each text lies inside the poster and reads on what lies beside it.
            listOf<DrawableTextObject.() -> DrawableTextObject>({ badge("$pos") }, { racerName("7 ANN DRIVER") }, { eventName("Spring Cup") },
                { eventLocation("Ring, " + DateHelper.getShortDate(event.startDate)) }, { position("$pos of 14") }, { totalLaps("1") }, { bestLap("1:02.500") }).forEach {
                val text = DrawableTextObject(laps).it()
                val r = Rect().also { b -> text.paint.getTextBounds(text.text, 0, text.text.length, b) }
                // Each text is drawn centred at x with its baseline at y, so its bounds are
                // shifted left by half its width and down to y.
                r.offset(text.x - text.paint.measureText(text.text).toInt() / 2, text.y)
                assertTrue("${text.text} $r", Rect(0, 0, poster.width, poster.height).contains(r))
                // The pixel 6 px left of the text, at its vertical middle, is taken as the
                // background the text must read on.
                assertTrue(text.text, ColorUtils.calculateContrast(text.paint.color, poster.getPixel(r.left - 6, r.centerY())) >= 4.5)
            }
        }
    }
}
