package com.dornevik.speedhive.activities

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.debug.models.ApiEndpoint
import com.dornevik.speedhive.features.practice.sessions.SessionsActivity
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.clickText
import com.dornevik.speedhive.features.profile.contrast
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.practice.Location
import com.dornevik.speedhive.models.practice.PracticeActivity
import com.dornevik.speedhive.services.RestService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowListPopupWindow

/**
 * A debug run (the speedhive.debug property, read when the app's classes load): MainActivity
 * carries the debug drawer, and its actions act; the app's servers are a local [TestServer].
 */
@RunWith(RobolectricTestRunner::class)
class DebugBuildTest : LocalServerTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun debugRun() {
            System.setProperty("speedhive.debug", "true")
        }

        @AfterClass
        @JvmStatic
        fun releaseRun() {
            System.clearProperty("speedhive.debug")
        }
    }

    @Test
    fun theDebugDrawerOpensAndResetsTheFlags() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        UserPreferencesHelper.setX2PinCode(context, 1234)
        val drawer = openDrawer()
        val reset = ArrayList<View>().also { drawer.findViewsWithText(it, "Reset Flags", View.FIND_VIEWS_WITH_TEXT) }.single()
        reset.performClick()

        assertEquals(0, UserPreferencesHelper.getX2PinCode(context))
    }

    @Test
    fun practiceOnStagingInTheDrawerSendsPracticeAloneToTheStagingHost() {
        val drawer = openDrawer()
        val main = drawer.context as MainActivity
        val practice = spinner(drawer, "Practice")
        val session = PracticeActivity().apply { id = 5; location = Location(); startTime = java.util.Date(1714557600000); endTime = java.util.Date(1714561200000) }
        // The chosen endpoint is readable in the drawer.
        assertTrue(contrast(practice.selectedView as TextView) >= 3)
        val activity5 = "/training/activities/5"
        val sessionsActivity = { Robolectric.buildActivity(SessionsActivity::class.java, SessionsActivity.newIntent(main, Parcels.wrap(session))).setup() }

        val staging = "GET /practice-api-staging.example/"
        assertTrue(request(practice, ApiEndpoint.STAGING, activity5, sessionsActivity).startsWith(staging))
        // The Practice tab and a session's details take their client from Koin.
        assertTrue(request(practice, ApiEndpoint.STAGING, "/locations?") { clickText(main.window.decorView, "Practice") }.startsWith(staging))
        assertTrue(request(practice, ApiEndpoint.STAGING, activity5) { main.rootNavigator.open(SpeedhiveScreen.PersonalSessions, "/5", true) }
            .startsWith(staging))
        server.answer("/eventresults-api.example/api/v0.2.3/eventresults/sessions/1", "{}")
        RestService.getInstance().eventResultsApi().getSession(1).blockingFirst()
        assertTrue(request(practice, ApiEndpoint.PROD, activity5, sessionsActivity).startsWith("GET /practice-api.example/"))
    }

    @Test
    fun liveTimingOnStagingInTheDrawerMovesTheLiveTabToTheStagingHost() {
        val drawer = openDrawer()

        assertTrue(request(spinner(drawer, "Live Timing"), ApiEndpoint.STAGING, "/api/events") { clickText(drawer.rootView, "Live") }
            .startsWith("GET /lt-api-staging.example/"))
    }

    /** Chooses [choice] on the drawer's [spinner], then the first request to [path] that [open] makes. */
    private fun request(spinner: Spinner, choice: ApiEndpoint, path: String, open: () -> Any?): String {
        spinner.performClick()
        idle()
        ShadowListPopupWindow.getLatestListPopupWindow().listView!!.let { it.performItemClick(it.getChildAt(choice.value), choice.value, 0) }
        idle()
        server.requests.clear()
        open()
        return awaitValue { server.requests.firstOrNull { path in it } }
    }

    private fun spinner(drawer: DrawerLayout, label: String) =
        ArrayList<View>().also { drawer.getChildAt(1).findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
            .single().let { (it.parent as ViewGroup).getChildAt(1) as Spinner }

    private fun openDrawer(): DrawerLayout {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        val drawer = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        drawer.openDrawer(GravityCompat.END, false)
        idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.END))
        return drawer
    }
}
