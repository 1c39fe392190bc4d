/*
 * Drives the add-video screen, the video lists and the public profile as Robolectric activities.
 * They run against the local server, with JSON answers registered per test and the recorded
 * requests read back afterwards. addVideo stores a user, opens the add screen for event 11, types
 * a link and taps save. The tests then wait for the screen to finish, for a message to appear
 * among visibleTexts, or check that no new POST was recorded. The list and profile tests use
 * touch, which dispatches real down and up events to whichever view is on top at the target's
 * centre, and then read the extras of the started activity.
 */
package com.dornevik.speedhive.features.results.videos

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.SessionsActivity
import com.dornevik.speedhive.features.events.EventResultsJobsTest
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.shownView
import com.dornevik.speedhive.features.profile.touch
import com.dornevik.speedhive.features.profile.videos.MyVideosActivity
import com.dornevik.speedhive.features.profile.visibleTexts
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Adding a video to an event's videos against the (local) users-and-products server: a YouTube link
 * is sent to the rider's videos with the event and the screen closes; another link shows the
 * invalid-link message and sends nothing. The rider's videos and the event's videos list each video
 * as a row to play it, edit it and (the event's) open its uploader. A rider's public profile previews
 * his first video to play, and its View all lists his videos.
 */
@RunWith(RobolectricTestRunner::class)
class AddEventVideoTest : LocalServerTest() {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The add path for rider u-1. Another rider's add goes to a different path, which has no
     * answer registered.
     */
    private val add = "/usersandproducts-api.example/api/v1/speedhiveprofile/videos/add/u-1"
    /**
     * The base path for video lists; a rider id or "event/11" is appended to it.
     */
    private val videos = "/usersandproducts-api.example/api/v1/speedhiveprofile/videos"

    /**
     * The stored user's id is rider, so it picks the last segment of the add path.
     */
    private fun addVideo(link: String, rider: String = "u-1"): Activity {
        val user = UserReturnModel().apply { userId = rider }
        UserPreferencesHelper.setUserLoginCredentials(context, UserLoginCredentials(OAuthTokenModel(), user))
        // The event id 11 is what the sent body is later expected to contain.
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

        // A longer timeout than the default for the POST and the close.
        awaitValue(20_000) { activity.takeIf { it.isFinishing } }
        // single fails the test if there are no matching POSTs or more than one.
        val sent = server.requests.single { it.startsWith("POST $add") }
        // The body must carry the video id taken from the link and the event id 11; sent is used
        // as the failure message.
        assertTrue(sent, "abcdefghijk" in sent && "11" in sent)
    }

    @Test
    fun anotherLinkShowsTheInvalidLinkMessage() {
        // The server's recorded requests may already hold POSTs from other tests, so the count
        // before the save is compared with the count after it.
        val sent = server.requests.count { it.startsWith("POST $add") }
        val activity = addVideo("https://example.org/clip")

        awaitValue { visibleTexts(activity.window.decorView).takeIf { activity.getString(R.string.invalid_video_link) in it } }
        assertEquals(sent, server.requests.count { it.startsWith("POST $add") })
    }

    @Test
    fun aYouTubeLinkAfterAnotherLinkHidesTheInvalidLinkMessage() {
        // Another rider, whose add request the server does not take.
        val activity = addVideo("https://example.org/clip", "u-5")
        val message = activity.getString(R.string.invalid_video_link)
        // The message must be shown first, so that its later absence shows it was hidden.
        awaitValue { visibleTexts(activity.window.decorView).takeIf { message in it } }
        activity.findViewById<EditText>(R.id.videoUrl).setText("https://www.youtube.com/watch?v=abcdefghijk")
        activity.findViewById<Button>(R.id.saveUrl).performClick()

        // Passes once the message is gone from the shown texts.
        awaitValue { visibleTexts(activity.window.decorView).takeIf { message !in it } }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun aVideoRowPlaysItsVideoAndOffersItsEditAndItsUploader() {
        // Two videos by different riders. The first row is by u-1, the signed-in account; the
        // second is by u-2, whose header is tapped below.
        val two = """{"videos":[{"id":"abcdefghijk","racerId":"u-1","racerName":"Alex Example"},{"id":"bcdefghijkl","racerId":"u-2","racerName":"Sam Rider"}]}"""
        // Answered identically for the rider's list and for event 11's list.
        listOf("$videos/u-1", "$videos/event/11").forEach { server.answer(it, two) }
        // Event 11's details come from EventResultsJobsTest, so that the sessions screen can load.
        server.answer("${EventResultsJobsTest.API}/events/11", EventResultsJobsTest.EVENT)
        UserPreferencesHelper.setSpeedhiveProfile(context, SpeedhiveProfile().apply { accountId = "u-1" })
        val mine = Robolectric.buildActivity(MyVideosActivity::class.java, MyVideosActivity.newIntent(context, null, true)).setup().get()
        val event = Robolectric.buildActivity(SessionsActivity::class.java, SessionsActivity.newIntent(context, 11, null, null)).setup().get()
        // Switches the sessions pager to page 1, without smooth scrolling, before the loop looks
        // for a row there.
        event.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(1, false)

        // On both lists the first row's thumbnail (16:9, the list's width) plays its video; its edit control asks to delete it.
        for (screen in listOf(mine, event)) {
            // The lists load asynchronously, so the test waits until the first thumbnail found is
            // shown.
            val thumbnail = awaitValue { screen.findViewById<View>(R.id.thumbnail)?.takeIf { it.isShown } }
            assertEquals(screen.window.decorView.width, thumbnail.width)
            // Allows 1 pixel for rounding: at a width of 1080 the expected height is 607.5.
            assertEquals(thumbnail.width * 9 / 16.0, thumbnail.height.toDouble(), 1.0)
            // Clears earlier starts, so that the next started activity is the one the tap causes.
            shadowOf(screen).clearNextStartedActivities()
            touch(thumbnail)
            assertEquals("abcdefghijk", shadowOf(screen).nextStartedActivity.getStringExtra("extraVideoId"))
            // The edit control is found by its shown text and tapped at its centre.
            touch(shownView(screen.window.decorView, context.getString(R.string.edit))!!)
            assertTrue("Delete" in visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView))
        }
        // The uploader's header opens his profile.
        touch(shownView(event.window.decorView, "Sam Rider added a video")!!)
        // The uploader's id u-2 travels in "extraInputData".
        assertEquals("u-2", shadowOf(event).nextStartedActivity.getStringExtra("extraInputData"))
    }

    @Test
    fun eventVideosWithoutAnEventOpenWithoutACrash() {
        server.answer("${EventResultsJobsTest.API}/events/11", EventResultsJobsTest.EVENT)
        // A real host activity, so the fragments below can be added to its content.
        val event = Robolectric.buildActivity(SessionsActivity::class.java, SessionsActivity.newIntent(context, 11, null, null)).setup().get()

        // A null input, which newInstance allows, and no arguments at all.
        for (videos in listOf(EventVideosFragment.newInstance(null), EventVideosFragment())) {
            // commitNow runs the transaction at once, so isResumed shows that the fragment started
            // without a crash.
            event.supportFragmentManager.beginTransaction().add(android.R.id.content, videos).commitNow()
            assertTrue(videos.isResumed)
        }
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun aRidersPublicProfilePlaysHisFirstVideoAndItsViewAllListsHisVideos() {
        val two = """{"videos":[{"id":"cdefghijklm","racerId":"u-3","racerName":"Kim Racer"},{"id":"defghijklmn","racerId":"u-3","racerName":"Kim Racer"}]}"""
        // The public profile embeds the same two videos, both by u-3.
        server.answer("/usersandproducts-api.example/api/v1/speedhiveprofile/public/u-3", """{"accountId":"u-3","firstName":"Kim","lastName":"Racer","videosDto":$two}""")
        server.answer("$videos/u-3", two)
        // The signed-in account is u-1, not u-3. The final GET on u-3's list therefore shows that
        // View all asks for the rider's videos.
        UserPreferencesHelper.setSpeedhiveProfile(context, SpeedhiveProfile().apply { accountId = "u-1" })
        val profile = Robolectric.buildActivity(PublicProfileActivity::class.java, PublicProfileActivity.newIntent(context, "u-3", "Kim Racer", null, false)).setup().get()

        // A tap on the card's preview plays his first video; View all lists his videos, not the signed-in user's.
        val card = awaitValue(20_000) { profile.findViewById<View>(R.id.myVideos)?.takeIf { it.isShown } }
        shadowOf(profile).clearNextStartedActivities()
        touch(card.findViewById(R.id.thumbnail))
        assertEquals("cdefghijklm", shadowOf(profile).nextStartedActivity?.getStringExtra("extraVideoId"))
        touch(card.findViewById(R.id.viewAllVideos))
        // Starts the list screen from the intent the profile started, so that its request can be
        // observed.
        Robolectric.buildActivity(MyVideosActivity::class.java, shadowOf(profile).nextStartedActivity).setup()
        awaitValue(20_000) { server.requests.firstOrNull { it.startsWith("GET $videos/u-3") } }
    }

    @Test
    fun aRidersPublicProfileWithoutAVideoListStillShowsHisStats() {
        // videosDto is an empty object. The stats carry filter "2025", which the shown heading is
        // expected to include.
        server.answer("/usersandproducts-api.example/api/v1/speedhiveprofile/public/u-4", """{"accountId":"u-4","firstName":"Lee","lastName":"Racer",
            "videosDto":{},"personalStats":{"accountId":"u-4","filter":"2025","events":7,"races":21,"averagePos":3}}""")
        val profile = Robolectric.buildActivity(PublicProfileActivity::class.java, PublicProfileActivity.newIntent(context, "u-4", "Lee Racer", null, false)).setup().get()

        awaitValue(20_000) { visibleTexts(profile.window.decorView).takeIf { "${profile.getString(R.string.stats)} 2025" in it } }
    }
}
