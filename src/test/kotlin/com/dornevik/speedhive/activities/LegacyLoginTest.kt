package com.dornevik.speedhive.activities

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.visibleTexts
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.products.accounts.UserReturnModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The legacy email and password sign-in: the token, account, products and profile are fetched from
 * the (local) users-and-products server, the credentials are stored and the screen closes with OK;
 * a refused password shows the login error and keeps the screen open. After a password reset
 * request, the confirmation offers to resend the email or to help.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyLoginTest : LocalServerTest() {

    companion object {
        private const val HOST = "/usersandproducts-api.example"

        @BeforeClass
        @JvmStatic
        fun answerRequests() {
            server.answer("$HOST/api/v2/accounts/email", """{"userId":"u-7","email":"rider@example.org","givenName":"Alex"}""")
            server.answer("$HOST/api/v2/accounts/u-7/products", """{"products":[]}""")
            server.answer("$HOST/api/v1/speedhiveprofile/u-7", """{"accountId":"u-7","firstName":"Alex","lastName":"Example"}""")
        }
    }

    private fun login(password: String): Activity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val activity = Robolectric.buildActivity(
            LoginActivity::class.java, LoginActivity.newIntent(context, false, false)
        ).setup().get()
        activity.findViewById<EditText>(R.id.email_text)!!.setText("rider@example.org")
        activity.findViewById<EditText>(R.id.password_text)!!.setText(password)
        activity.findViewById<Button>(R.id.create_password_button)!!.performClick()
        return activity
    }

    @Test
    fun aGrantedPasswordStoresTheCredentialsAndClosesWithOk() {
        server.answer("$HOST/token", """{"access_token":"t-7","token_type":"Bearer","expires_in":3600}""")
        val activity = login("secret")

        awaitValue { activity.takeIf { it.isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val creds = UserPreferencesHelper.getUserLoginCredentials(activity)!!
        assertEquals("u-7", creds.userId)
        assertEquals("Bearer t-7", creds.token.authorization)
        val token = server.requests.last { it.startsWith("POST $HOST/token") }
        assertTrue(token, "grant_type=password" in token && "username=rider%40example.org" in token && "password=secret" in token)
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("POST $HOST/api/v2/accounts/email") && "rider@example.org" in it })
    }

    @Test
    fun thePasswordResetConfirmationOffersToResendOrHelp() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        UserPreferencesHelper.setUserSignupModel(context, UserReturnModel().apply { email = "rider@example.org" })
        val activity = Robolectric.buildActivity(PasswordResetConfirmationActivity::class.java, PasswordResetConfirmationActivity.newIntent(context)).setup().get()

        assertTrue(visibleTexts(activity.window.decorView).toString(), "Did not receive an email? Resend or Need help?" in visibleTexts(activity.window.decorView))
    }

    @Test
    fun aRefusedPasswordShowsTheLoginError() {
        server.answer("$HOST/token", """{"error":"invalid_grant"}""", status = 400)
        val activity = login("wrong")

        awaitValue { visibleTexts(activity.window.decorView).takeIf { activity.getString(R.string.login_error) in it } }
        assertFalse(activity.isFinishing)
        assertEquals(null, UserPreferencesHelper.getUserLoginCredentials(activity))
    }
}
