package com.dornevik.speedhive.activities

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A debug run (the speedhive.debug property, read when the app's classes load): MainActivity
 * carries the debug drawer, and its actions act.
 */
@RunWith(RobolectricTestRunner::class)
class DebugBuildTest {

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
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)

        val drawer = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        drawer.openDrawer(GravityCompat.END, false)
        idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.END))
        val reset = ArrayList<View>().also { drawer.findViewsWithText(it, "Reset Flags", View.FIND_VIEWS_WITH_TEXT) }.single()
        reset.performClick()

        assertEquals(0, UserPreferencesHelper.getX2PinCode(context))
    }
}
