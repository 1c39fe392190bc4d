package com.dornevik.speedhive.features.profile.deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.activities.SessionsActivity
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.features.profile.visibleTexts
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
 * a rider's profile link opens the public profile, which shows the rider's results); a profile link
 * of another site's name opens nothing.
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

    /** One test: a second test in this JVM would meet the first one's main screen still drawing its late loads. */
    @Test
    fun anEventLinkOpensTheSessionsAndAProfileLinkThePublicProfileWithTheRidersResults() {
        assertEquals(true, SessionsActivity::class.java.name in startedClasses(open("https://portal.example/events/123")))

        server.answer("/usersandproducts-api.example/api/v1/speedhiveprofile/public/DORNEVIK-ALEX", """{"accountId":"DORNEVIK-ALEX","firstName":"Alex"}""")
        server.answer("/eventresults-api.example/api/v0.2.3/eventresults/accounts/DORNEVIK-ALEX/events",
            """[{"id":11,"name":"Spring Cup","startDate":"2024-05-01T10:00:00","location":{"name":"Ring","country":{"name":"Netherlands","alpha2":"NL"}}}]""")
        val activity = open("https://portal.example/profile/DORNEVIK-ALEX")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PublicProfileActivity::class.java.name, started.component?.className)
        val profile = Robolectric.buildActivity(PublicProfileActivity::class.java, started).setup().get()
        awaitValue(20_000) { visibleTexts(profile.window.decorView).takeIf { "Spring Cup" in it && profile.getString(R.string.view_all_results) in it } }
        val other = open("https://portal.example/profile/someone-else")
        assertNull(startedClasses(other).firstOrNull { it == PublicProfileActivity::class.java.name })
    }
}
