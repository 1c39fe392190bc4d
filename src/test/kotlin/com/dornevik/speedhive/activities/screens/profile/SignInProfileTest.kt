package com.dornevik.speedhive.activities.screens.profile

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.features.profile.FakeMsal
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.clickText
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.features.profile.visibleTexts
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
import org.robolectric.annotation.Config

/**
 * Sign-in and sign-out on the profile screen, with the sign-in service faked at the MSAL boundary:
 * the Login button signs the user in, the profile (name, statistics, products) is loaded from the
 * (local) users-and-products server, and Logout signs out and shows the signed-out profile again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeMsal::class], instrumentedPackages = ["com.microsoft.identity.client"])
class SignInProfileTest : LocalServerTest() {

    companion object {
        private const val API = "/usersandproducts-api.example/api"

        @BeforeClass
        @JvmStatic
        fun answerRequests() {
            server.answer(
                "$API/v1/speedhiveprofile/u-1",
                """{"accountId":"u-1","firstName":"Alex","lastName":"Example","privateProfile":false,
                   "personalStats":{"accountId":"u-1","filter":"2025","events":7,"races":21,"averagePos":3},
                   "followFriendsDto":{"following":[{"userId":"u-2","firstName":"Sam","lastName":"Rider","myFriend":true}],"followedBy":[]},
                   "videosDto":{"videos":[]}}"""
            )
            server.answer("$API/v2/accounts/u-1/products", """{"products":[]}""")
        }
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
        val texts = visibleTexts(root)
        assertTrue(texts.toString(), "${activity.getString(R.string.stats)} 2025" in texts)
        assertTrue(texts.toString(), "21" in texts && "P3" in texts)
        assertTrue(texts.toString(), "Sam Rider" in texts)
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("GET $API/v1/speedhiveprofile/u-1?profileId=u-1") })

        clickText(root, activity.getString(R.string.logout))

        awaitValue { visibleTexts(root).takeIf { login in it } }
        assertNull(prefs.userCreds)
        assertEquals(listOf("account-u-1"), FakeMsal.removed)
    }
}
