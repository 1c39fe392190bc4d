package com.dornevik.speedhive.features.results.videos

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.visibleTexts
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.products.SpeedhiveProfile
import com.dornevik.speedhive.models.products.accounts.OAuthTokenModel
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.models.products.accounts.UserReturnModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Adding a video to an event's videos against the (local) users-and-products server: a YouTube link
 * is sent to the rider's videos with the event and the screen closes; another link shows the
 * invalid-link message and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AddEventVideoTest : LocalServerTest() {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val add = "/usersandproducts-api.example/api/v1/speedhiveprofile/videos/add/u-1"

    private fun addVideo(link: String): Activity {
        val user = UserReturnModel().apply { userId = "u-1" }
        UserPreferencesHelper.setUserLoginCredentials(context, UserLoginCredentials(OAuthTokenModel(), user))
        val intent = AddEventVideoActivity.newIntent(context, Parcels.wrap(SpeedhiveProfile()), Parcels.wrap(AddVideo(null, EventVideosInput(11))))
        val activity = Robolectric.buildActivity(AddEventVideoActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.videoUrl).setText(link)
        activity.findViewById<Button>(R.id.saveUrl).performClick()
        return activity
    }

    @Test
    fun aYouTubeLinkIsAddedToTheEventsVideos() {
        server.answer(add, "{}")
        val activity = addVideo("https://www.youtube.com/watch?v=abcdefghijk")

        awaitValue(20_000) { activity.takeIf { it.isFinishing } }
        val sent = server.requests.single { it.startsWith("POST $add") }
        assertTrue(sent, "abcdefghijk" in sent && "11" in sent)
    }

    @Test
    fun anotherLinkShowsTheInvalidLinkMessage() {
        val sent = server.requests.count { it.startsWith("POST $add") }
        val activity = addVideo("https://example.org/clip")

        awaitValue { visibleTexts(activity.window.decorView).takeIf { activity.getString(R.string.invalid_video_link) in it } }
        assertEquals(sent, server.requests.count { it.startsWith("POST $add") })
    }
}
