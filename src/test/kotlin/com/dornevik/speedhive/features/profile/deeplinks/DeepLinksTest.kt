package com.dornevik.speedhive.features.profile.deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.activities.SessionsActivity
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Deep links: a link that starts the main screen opens what it names (an event opens its sessions,
 * a rider's profile link opens the public profile); a profile link of another site's name opens
 * nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest : LocalServerTest() {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun open(link: String): MainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), context, MainActivity::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(500)
        return activity
    }

    private fun startedClasses(activity: MainActivity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun anEventLinkOpensTheEventsSessions() {
        val activity = open("https://portal.example/events/123")

        assertEquals(true, SessionsActivity::class.java.name in startedClasses(activity))
    }

    @Test
    fun aProfileLinkOpensThePublicProfile() {
        val activity = open("https://portal.example/profile/DORNEVIK-ALEX")

        assertEquals(true, PublicProfileActivity::class.java.name in startedClasses(activity))
        val other = open("https://portal.example/profile/someone-else")
        assertNull(startedClasses(other).firstOrNull { it == PublicProfileActivity::class.java.name })
    }
}
