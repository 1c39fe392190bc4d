package com.dornevik.speedhive.activities.screens.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.SpeedhiveApplication
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.features.profile.FakeMsal
import com.dornevik.speedhive.features.profile.achievements.AchievementsActivity
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.assertClearOfBackArrow
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.clickText
import com.dornevik.speedhive.features.profile.contrast
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.features.profile.screenRect
import com.dornevik.speedhive.features.profile.shownView
import com.dornevik.speedhive.features.profile.statistics.StatisticsActivity
import com.dornevik.speedhive.features.profile.visibleTexts
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity
import com.dornevik.speedhive.persistence.Prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Sign-in and sign-out on the profile screen, with the sign-in service faked at the MSAL boundary:
 * the Login button signs the user in, the profile (name, statistics, products) is loaded from the
 * (local) users-and-products server, its achievements show the earned badge's values and an image
 * for each badge not yet earned, and Logout signs out and shows the signed-out profile again.
 */
@RunWith(RobolectricTestRunner::class)
class SignInProfileTest : LocalServerTest() {

    companion object {
        private const val API = "/usersandproducts-api.example/api"

        @BeforeClass
        @JvmStatic
        fun answerRequests() {
            server.answer(
                "$API/v1/speedhiveprofile/u-1",
                """{"accountId":"u-1","firstName":"Alex","lastName":"Example","privateProfile":false,
                   "personalStats":{"accountId":"u-1","filter":"2025","events":7,"races":21,"averagePos":3},"achievement":$EVENT_BADGE,
                   "followFriendsDto":{"following":[{"userId":"u-2","firstName":"Sam","lastName":"Rider","myFriend":true}],"followedBy":[]},
                   "videosDto":{"videos":[]}}"""
            )
            server.answer("$API/v2/accounts/u-1/products", """{"products":[]}""")
            server.answer("$API/v2/achievements/u-1/overview", """{"userId":"u-1","badges":[$EVENT_BADGE,{"badgeType":"5","total":6,
                "racer":{"number":"7","name":"Alex Example"},"eventName":"Spring Cup","sessionGroup":"Senior","sessionName":"Final","bestTime":"1:01.900"}]}""")
            server.answer("$API/v2/achievements/u-1/statistics-filter", """{"filters":["2025","OVERALL"]}""")
            server.answer("$API/v1/speedhiveprofile/public/u-2", """{"accountId":"u-2","firstName":"Sam","lastName":"Rider"}""")
        }

        /** The rider's one earned badge: event stats. */
        private const val EVENT_BADGE = """{"badgeType":"0","total":3,"racer":{"number":"7","name":"Alex Example","position":2},
            "eventId":11,"eventName":"Spring Cup","sessionGroup":"Senior","sessionName":"Final","bestTime":"1:02.500","bestPosition":2,
            "nrRacers":20,"bestSpeed":"80.5","nrLaps":30,"nrSessions":4}"""
    }

    @Before
    fun setUp() {
        // The test device has animations switched off: the loading dots animate without end, and
        // under Robolectric each frame asks for the next at once.
        Settings.Global.putFloat(
            ApplicationProvider.getApplicationContext<Context>().contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE, 0f
        )
    }

    @After
    fun tearDown() {
        FakeMsal.reset()
        stopKoin()
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun loginLoadsTheProfileAndLogoutSignsOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        activity.rootNavigator.open(SpeedhiveScreen.Profile, null, true)
        idle(1000)
        val root = activity.window.decorView
        val login = activity.getString(R.string.login_button)
        assertTrue(visibleTexts(root).toString(), login in visibleTexts(root))

        clickText(root, login)

        val prefs = GlobalContext.get().get<Prefs>()
        awaitValue { prefs.userCreds?.userId }
        assertEquals("rider@example.org", prefs.userCreds?.user?.email)
        awaitValue { visibleTexts(root).takeIf { "Alex Example" in it } }
        // Signed in and in the foreground: the loading layer over the screen is gone.
        val loadingLayer = (activity.application as SpeedhiveApplication).loadingViewId
        awaitValue { Unit.takeIf { activity.findViewById<View>(loadingLayer) == null } }
        val texts = visibleTexts(root)
        assertTrue(texts.toString(), "${activity.getString(R.string.stats)} 2025" in texts)
        assertTrue(texts.toString(), "21" in texts && "P3" in texts)
        assertTrue(texts.toString(), "Sam Rider" in texts)
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("GET $API/v1/speedhiveprofile/u-1?profileId=u-1") })
        // The achievements: the earned badge shows its values; each badge not earned yet shows its image over its card.
        clickText(root, activity.getString(R.string.view_achievements))
        val achievements = Robolectric.buildActivity(AchievementsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get().window.decorView
        awaitValue { visibleTexts(achievements).takeIf { "2/20" in it } }
        val (covered, seen) = textViews(achievements).filter { it.isShown }.partition { coveringImage(it) != null }
        assertTrue(seen.map { it.text }.toString(), "2/20" in seen.map { it.text.toString() } && seen.none { "null" in it.text })
        assertTrue(covered.any { "null" in it.text })
        // Each badge under its own title, in its own column; each value under its own label; the best lap readable on its band.
        val (events, laps) = listOf("3 Events", "6 Session Best Laps").map { shownView(achievements, it)!!.screenRect() }
        assertTrue("$events $laps", events.right <= laps.left && Rect().also { shownView(achievements, "2/20")!!.getGlobalVisibleRect(it) }.right <= laps.left)
        // Each card, empty or not, lies whole inside its column.
        val list = achievements.findViewById<View>(R.id.recyclerView)
        val (left, mid, right) = list.screenRect().let { listOf(it.left, it.centerX(), it.right) }
        textViews(list).filter { it.isShown }.map { it.screenRect() }
            .forEach { assertTrue("$it", it.left >= left && it.right <= mid || it.left >= mid && it.right <= right) }
        val best = shownView(achievements, "1:02.500")!!
        assertEquals(activity.getString(R.string.personal_best), (best.parent as ViewGroup).let { (it.getChildAt(it.indexOfChild(best) - 1) as TextView).text })
        assertTrue(contrast(shownView(achievements, "1:01.900")!!) >= 3)
        // The stats filter is a solid dialog that shows its button and title whole.
        clickText(root, activity.getString(R.string.view_stats))
        val stats = Robolectric.buildActivity(StatisticsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        stats.onOptionsItemSelected(RoboMenuItem(R.id.item_filter))
        idle()
        val filter = (stats.supportFragmentManager.findFragmentByTag("statisticsFilterFragment") as DialogFragment).requireView()
        assertEquals(1, filter.findViewById<TextView>(R.id.done).lineCount)
        assertTrue(contrast(filter.findViewById(R.id.title)) >= 3)
        // A friend's public profile: the avatar and the name stand clear of the back arrow.
        val friend = Robolectric.buildActivity(PublicProfileActivity::class.java, PublicProfileActivity.newIntent(activity, "u-2", "Sam Rider", null, false)).setup().get()
        awaitValue { shownView(friend.window.decorView, "Sam Rider") }
        assertClearOfBackArrow(friend, R.id.profileImage, R.id.fullName)
        // The trouble dialog's timer (2.5 s) started with the sign-in, which has succeeded since.
        Thread.sleep(2600)
        idle()
        val trouble = activity.getString(R.string.troubles_with_signin)
        assertTrue(ShadowDialog.getShownDialogs().none { trouble in visibleTexts(it.window!!.decorView) })
        // The friend's profile loads its followers last. Their token is renewed before the request
        // is sent, and a renewal that lands while the user signs out would stand over the sign-out.
        awaitValue { server.requests.firstOrNull { it.startsWith("GET $API/v1/speedhiveprofile/friends/u-2") } }

        clickText(root, activity.getString(R.string.logout))

        awaitValue { visibleTexts(root).takeIf { login in it } }
        assertNull(prefs.userCreds)
        assertEquals(listOf("account-u-1"), FakeMsal.removed)
    }

    /** The main screen on the profile tab, the rider signed in there, his avatar upload answered. */
    private fun signInOnProfile(): ActivityController<MainActivity> {
        server.answer("$API/v2/accounts/u-1/avatars", "")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle(1000)
        activity.rootNavigator.open(SpeedhiveScreen.Profile, null, true)
        idle(1000)
        clickText(activity.window.decorView, activity.getString(R.string.login_button))
        awaitValue { visibleTexts(activity.window.decorView).takeIf { "Alex Example" in it } }
        return controller
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureFromTheGalleryIsUploadedAsTheAvatar() {
        val activity = signInOnProfile().get()
        val root = activity.window.decorView
        val picture = File(activity.cacheDir, "picture.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        clickText(root, "edit")
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.choose_from_gallery))
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        val upload = awaitValue { server.requests.firstOrNull { it.startsWith("PUT $API/v2/accounts/u-1/avatars") } }
        assertTrue(upload, Regex(""""image":"[^"]{40,}"""").containsMatchIn(upload))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoTakenWhileTheScreenIsRecreatedIsUploadedAsTheAvatar() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
        val controller = signInOnProfile()
        val activity = controller.get()
        val root = activity.window.decorView

        clickText(root, "edit")
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.take_new_photo))
        val camera = shadowOf(activity).nextStartedActivityForResult
        // The device turns while the camera app is open; the photo lands in the file it was given.
        File(activity.cacheDir, "images/temp_avatar.tmp").outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        controller.recreate()
        awaitValue { visibleTexts(controller.get().window.decorView).takeIf { "Alex Example" in it } }
        shadowOf(controller.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, Intent())

        val upload = awaitValue { server.requests.firstOrNull { it.startsWith("PUT $API/v2/accounts/u-1/avatars") } }
        assertTrue(upload, Regex(""""image":"[^"]{40,}"""").containsMatchIn(upload))
    }

    private fun textViews(v: View): List<TextView> =
        listOfNotNull(v as? TextView) + (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { textViews(g.getChildAt(it)) } }.orEmpty()

    /** A shown image with a background that is drawn after [v] and covers it. */
    private fun coveringImage(v: View): ImageView? {
        val rect = v.screenRect()
        var child = v
        var parent = v.parent as? ViewGroup
        while (parent != null) {
            (parent.indexOfChild(child) + 1 until parent.childCount).map { parent!!.getChildAt(it) }
                .firstOrNull { it is ImageView && it.isShown && it.background != null && it.screenRect().contains(rect) }?.let { return it as ImageView }
            child = parent
            parent = parent.parent as? ViewGroup
        }
        return null
    }
}
