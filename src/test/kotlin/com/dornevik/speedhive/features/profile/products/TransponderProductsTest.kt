/*
 * Drives the transponder screens as Robolectric activities against the local server from
 * LocalServerTest. Its canned answers are registered once for the whole class. Each test first
 * stores sign-in credentials for account u-1, so requests carry that account in their paths. It
 * then works the views by id and waits with awaitValue for the asynchronous outcome: a started
 * activity, an error text, or the activity finishing with a result code. What was sent is checked
 * by matching the server's recorded requests by method and path prefix.
 */
package com.dornevik.speedhive.features.profile.products

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.ProductActivity
import com.dornevik.speedhive.activities.RegisterTransponderActivity
import com.dornevik.speedhive.activities.ValidateTransponderNumberActivity
import com.dornevik.speedhive.features.profile.FakeMsal
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.features.profile.awaitValue
import com.dornevik.speedhive.features.profile.contrast
import com.dornevik.speedhive.helpers.ExpirationDateHelper
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.products.accounts.OAuthTokenModel
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials
import com.dornevik.speedhive.models.products.accounts.UserReturnModel
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.utils.ResultCode
import com.google.gson.Gson
import org.joda.time.DateTime
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The rider's transponders against the (local) users-and-products server. Registering, first step:
 * a signed-in rider enters a transponder number and the chip is looked up; a known chip without an
 * owner goes on to the registration screen, an unknown number shows the "not valid" error. Second
 * step: the chip is assigned to the rider, named, and the profile opens. The product screen shows
 * the subscription and disconnects the chip from the rider.
 */
@RunWith(RobolectricTestRunner::class)
class TransponderProductsTest : LocalServerTest() {

    /**
     * The answers and the sign-in flag are class-wide: they are set once, before any test in the
     * class runs.
     */
    companion object {
        /**
         * The base path for chip lookups and renames.
         */
        private const val API = "/usersandproducts-api.example/api/v2/products/chips"
        /**
         * Links chip 1234567 to account u-1. The same path is expected with POST when the chip is
         * assigned and with DELETE when it is disconnected.
         */
        private const val RIDER_CHIP = "/usersandproducts-api.example/api/v2/accounts/u-1/products/chips/1234567"

        @BeforeClass
        @JvmStatic
        fun answerRequests() {
            // The rider is signed in (the sign-in service is faked at the MSAL boundary).
            FakeMsal.signedIn = true
            // Empty objects are enough for the assign and rename calls. Only the lookup of 1234567
            // returns a chip; 7654321 gets no answer here.
            server.answer(RIDER_CHIP, "{}")
            server.answer("$API/chipnumber/name", "{}")
            // Its codeNr and code match RIDER_CHIP's number and the chip built in the
            // product-screen test.
            server.answer("$API/1234567", """{"products":[{"chip":{"codeNr":1234567,"code":"AB-1234"},"type":"","isFlex":true}]}""")
        }

        /**
         * FakeMsal.signedIn is shared static state, so it is reset after the class and does not
         * carry into other test classes in the same JVM.
         */
        @AfterClass
        @JvmStatic
        fun resetMsal() = FakeMsal.reset()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Only userId and the token fields are filled in. The id u-1 is the account segment expected
     * in RIDER_CHIP.
     */
    private fun signIn() {
        val token = OAuthTokenModel().apply { accessToken = "t-1"; tokenType = "Bearer" }
        val user = UserReturnModel().apply { userId = "u-1"; email = "rider@example.org" }
        UserPreferencesHelper.setUserLoginCredentials(context, UserLoginCredentials(token, user))
    }

    /**
     * Signs in, opens the validation screen, types the number and taps Next. It returns without
     * waiting, so every caller must await the asynchronous lookup itself.
     */
    private fun submit(number: String): ValidateTransponderNumberActivity {
        signIn()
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

        // The validation screen starts the registration screen for a result, so the intent is
        // taken from nextStartedActivityForResult.
        val started = awaitValue { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(RegisterTransponderActivity::class.java.name, started.intent.component!!.className)
        // The owner check is expected as a GET on the chip's account path.
        assertEquals(true, server.requests.any { it.startsWith("GET $API/1234567/account") })
    }

    @Test
    fun anUnknownNumberShowsTheNotValidError() {
        val activity = submit("7654321")

        val error = activity.findViewById<TextView>(R.id.error_text)
        // The error text starts empty, so the test waits for it to be filled before comparing it
        // with the not-valid string.
        awaitValue { error.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals(activity.getString(R.string.error_message_transponder_number_not_valid), error.text.toString())
    }

    @Test
    fun aRegisteredChipIsNamedAndTheProfileOpens() {
        signIn()
        val activity = Robolectric.buildActivity(
            RegisterTransponderActivity::class.java, RegisterTransponderActivity.newIntent(context, "1234567", null)
        ).setup().get()
        // The typed name must show up in the body of the rename PUT.
        activity.findViewById<EditText>(R.id.transponderName).setText("Kart 7")

        activity.findViewById<Button>(R.id.register).performClick()

        // awaitValue waits for a non-null value: takeIf turns false into null, so it keeps polling
        // until the activity is finishing.
        awaitValue { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(server.requests.any { it.startsWith("POST $RIDER_CHIP") })
        // Both conditions must hold: the rename is a PUT to the name path, and its recorded
        // request contains the typed name.
        assertTrue(server.requests.any { it.startsWith("PUT $API/chipnumber/name") && "Kart 7" in it })
    }

    @Test
    fun theProductScreenShowsTheSubscriptionAndDisconnectsTheChip() {
        signIn()
        // The same JSON as the server's answer for 1234567.
        val chip = Gson().fromJson("""{"chip":{"codeNr":1234567,"code":"AB-1234"},"type":"","isFlex":true}""", ChipProductsModel::class.java)
        // The date is ten days ahead and goes through the app's helper. The message it produces is
        // the prefix the subscription text is checked against.
        chip.expirationDate = ExpirationDateHelper.getSubscriptionExpirationDateString(
            DateTime.now().plusDays(10).toDate(), context.resources
        )
        val activity = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.newIntent(context, chip)).setup().get()

        // Ending within 30 days: the time left is shown in the accent colour, with the purchase buttons.
        val subscription = activity.findViewById<TextView>(R.id.chipSubscription)
        // startsWith, because the shown text may carry more after the message.
        assertTrue(subscription.text.startsWith(chip.expirationDate!!.message))
        // The accent colour is checked in the case of ten days left, which falls within the 30-day
        // window described above.
        assertEquals(activity.getColor(R.color.app_accent), subscription.currentTextColor)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.buySubscription).visibility)

        // The rename dialog's typed name and its buttons read on the dialog.
        shadowOf(activity).clickMenuItem(R.id.item_change_transponder_name)
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        // A depth-first search for the first EditText in the dialog's view tree.
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { field(it) }
        // Each of the three must reach a contrast ratio of at least 4.5 against what is drawn
        // behind it. The view's text is used as the failure message.
        listOf(field(rename.window!!.decorView)!!, rename.getButton(DialogInterface.BUTTON_POSITIVE), rename.getButton(DialogInterface.BUTTON_NEGATIVE))
            .forEach { assertTrue("${it.text}", contrast(it) >= 4.5) }
        // Closed before the disconnect menu item is clicked, so that only the disconnect dialog is
        // open.
        rename.dismiss()

        shadowOf(activity).clickMenuItem(R.id.item_disconnect_transponder)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Disconnecting finishes the activity with the TRANSPONDER_DISCONNECTED_FROM_USER code,
        // and the DELETE on RIDER_CHIP must have been sent.
        awaitValue { activity.isFinishing.takeIf { it } }
        assertEquals(ResultCode.TRANSPONDER_DISCONNECTED_FROM_USER.code, shadowOf(activity).resultCode)
        assertTrue(server.requests.any { it.startsWith("DELETE $RIDER_CHIP") })
    }
}
