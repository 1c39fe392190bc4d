package com.dornevik.speedhive.features.profile.products

import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.RegisterTransponderActivity
import com.dornevik.speedhive.activities.ValidateTransponderNumberActivity
import com.dornevik.speedhive.features.profile.FakeMsal
import com.dornevik.speedhive.di.FreshStartApp
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.products.accounts.OAuthTokenModel
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.models.products.accounts.UserReturnModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Registering a transponder, first step: a signed-in rider enters a transponder number, the chip is
 * looked up on the (local) users-and-products server; a known chip without an owner goes on to the
 * registration screen, an unknown number shows the "not valid" error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FreshStartApp::class, shadows = [FakeMsal::class], instrumentedPackages = ["com.microsoft.identity.client"])
class ValidateTransponderTest : LocalServerTest() {

    companion object {
        private const val API = "/usersandproducts-api.example/api/v2/products/chips"

        @BeforeClass
        @JvmStatic
        fun answerRequests() {
            // The rider is signed in (the sign-in service is faked at the MSAL boundary).
            FakeMsal.signedIn = true
            server.answer("$API/1234567", """{"products":[{"chip":{"codeNr":1234567,"code":"AB-1234"},"type":"","isFlex":true}]}""")
        }

        @AfterClass
        @JvmStatic
        fun resetMsal() = FakeMsal.reset()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun submit(number: String): ValidateTransponderNumberActivity {
        val token = OAuthTokenModel().apply { accessToken = "t-1"; tokenType = "Bearer" }
        val user = UserReturnModel().apply { userId = "u-1"; email = "rider@example.org" }
        UserPreferencesHelper.setUserLoginCredentials(context, UserLoginCredentials(token, user))
        val activity = Robolectric.buildActivity(
            ValidateTransponderNumberActivity::class.java, ValidateTransponderNumberActivity.newIntent(context)
        ).setup().get()
        activity.findViewById<EditText>(R.id.transponderNumber).setText(number)
        activity.findViewById<Button>(R.id.next).performClick()
        return activity
    }

    @Test
    fun aChipWithoutOwnerGoesOnToTheRegistration() {
        val activity = submit("1234567")

        val started = awaitValue { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(RegisterTransponderActivity::class.java.name, started.intent.component!!.className)
        assertEquals(true, server.requests.any { it.startsWith("GET $API/1234567/account") })
    }

    @Test
    fun anUnknownNumberShowsTheNotValidError() {
        val activity = submit("7654321")

        val error = activity.findViewById<TextView>(R.id.error_text)
        awaitValue { error.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(activity.getString(R.string.error_message_transponder_number_not_valid), error.text.toString())
    }
}
