/*
 * Checks the stored settings through Prefs, taken from Koin, and through UserPreferencesHelper,
 * which reads the same preferences. The first test saves credentials, changes the token in place,
 * and checks the logged-in flag, the published flow, the stored token, and the older helper's
 * view. It also checks the onboarding state and the country cache. The second test checks that
 * transponder expiry notifications are kept in a map keyed by id, that adding the same id replaces
 * the entry, and that removing one drops only that id.
 */
package com.dornevik.speedhive.persistence

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.OnboardingState
import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.models.products.accounts.OAuthTokenModel
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.models.products.accounts.UserReturnModel
import com.dornevik.speedhive.services.notifications.ScheduledTransponderNotifications.TransponderNotification
import com.dornevik.speedhive.services.notifications.ScheduledTransponderNotifications.TransponderNotification.NotificationWarningPeriod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's stored settings: the Prefs the screens get from Koin, and the older
 * UserPreferencesHelper that shares its preferences file.
 */
@RunWith(RobolectricTestRunner::class)
class PrefsTest {

    @Test
    fun credentialsOnboardingAndCountriesAreKeptAndPublished() {
        // The test starts no Koin itself, so Prefs comes from whatever the application set up.
        val prefs = GlobalContext.get().get<Prefs>()
        assertFalse(prefs.isUserLoggedIn)
        // A fresh install is logged out and at the ONBOARDING step.
        assertEquals(OnboardingState.ONBOARDING, prefs.onboardingState)

        val token = OAuthTokenModel().apply { accessToken = "first"; tokenType = "Bearer" }
        val user = UserReturnModel().apply { userId = "u-1"; email = "rider@example.org" }
        prefs.saveUserCreds(UserLoginCredentials(token, user))
        // updateUserCreds changes the stored credentials through the lambda. Only the token
        // changes, and the user id is kept.
        prefs.updateUserCreds { it.token.accessToken = "second" }
        // The main looper is drained before the checks, so anything the save posted there has
        // already run.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(prefs.isUserLoggedIn)
        assertEquals("u-1", prefs.userCredsFlow.value?.userId)
        // The token read back is the updated one, not the token first saved.
        assertEquals("second", prefs.userCreds?.token?.accessToken)
        // The older helper reads the same stored credentials.
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The helper sees the user id saved through Prefs, which shows they share the stored
        // credentials.
        assertEquals("u-1", UserPreferencesHelper.getUserId(context))

        prefs.onboardingState = OnboardingState.FINISHED
        assertEquals(OnboardingState.FINISHED, prefs.onboardingState)

        prefs.saveCountries(listOf(Country("Netherlands", "NL")))
        // Countries read back compare equal by value to the saved list.
        assertEquals(listOf(Country("Netherlands", "NL")), prefs.cachedCountries)
    }

    @Test
    fun expiryNotificationsAreStoredByIdAndRemoved() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // With nothing stored, the map is empty rather than missing.
        assertTrue(UserPreferencesHelper.getTransponderExpireNotifications(context).notifications.isEmpty())

        // The first argument is the id the notifications are keyed by, 1 here and 2 below.
        val week = TransponderNotification(1, NotificationWarningPeriod.ONE_WEEK, 1234, 5_000_000_000L)
        val day = TransponderNotification(2, NotificationWarningPeriod.ONE_DAY, 1234, 5_000_000_000L)
        UserPreferencesHelper.addTransponderExpireNotification(context, week)
        UserPreferencesHelper.addTransponderExpireNotification(context, day)
        // The same id replaces the stored notification.
        UserPreferencesHelper.addTransponderExpireNotification(context, week.copy(triggered = true))

        var stored = UserPreferencesHelper.getTransponderExpireNotifications(context).notifications
        // Three adds leave two keys because the third reused id 1.
        assertEquals(setOf(1, 2), stored.keys)
        // The entry for id 1 is the replacement, so it is marked triggered.
        assertTrue(stored[1]!!.triggered)

        // Removal is by the notification's id, so only key 2 goes.
        UserPreferencesHelper.removeTransponderExpireNotification(context, day)
        stored = UserPreferencesHelper.getTransponderExpireNotifications(context).notifications
        assertEquals(setOf(1), stored.keys)
        assertNull(stored[2])
    }
}
