package com.dornevik.speedhive.activities

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.debug.models.ApiEndpoint
import com.dornevik.speedhive.features.practice.sessions.SessionsActivity
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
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
        val practice = ArrayList<View>().also { drawer.getChildAt(1).findViewsWithText(it, "Practice", View.FIND_VIEWS_WITH_TEXT) }
            .single().let { (it.parent as ViewGroup).getChildAt(1) as Spinner }
        val session = PracticeActivity().apply { id = 5; location = Location(); startTime = java.util.Date(1714557600000); endTime = java.util.Date(1714561200000) }
        // The chosen endpoint is readable in the drawer.
        assertTrue(contrast(practice.selectedView as TextView) >= 3)
        fun sessionsRequest(choice: ApiEndpoint): String {
            practice.performClick()
            idle()
            ShadowListPopupWindow.getLatestListPopupWindow().listView!!.let { it.performItemClick(it.getChildAt(choice.value), choice.value, 0) }
            idle()
            server.requests.clear()
            Robolectric.buildActivity(SessionsActivity::class.java, SessionsActivity.newIntent(drawer.context, Parcels.wrap(session))).setup()
            return awaitValue { server.requests.firstOrNull { "/training/activities/5/sessions" in it } }
        }

        assertTrue(sessionsRequest(ApiEndpoint.STAGING).startsWith("GET /practice-api-staging.example/"))
        server.answer("/eventresults-api.example/api/v0.2.3/eventresults/sessions/1", "{}")
        RestService.getInstance().eventResultsApi().getSession(1).blockingFirst()
        assertTrue(sessionsRequest(ApiEndpoint.PROD).startsWith("GET /practice-api.example/"))
    }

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
