/*
 * Renders PopUpContent for a single PopUpModelItem in a bare ComponentActivity under Robolectric.
 * It then checks the text on screen and the order in which the two callbacks fire. Both callbacks
 * append to one shared events list, so each assertion checks the whole history from the start and
 * not only the latest click.
 */
package com.dornevik.speedhive.features.popups

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dornevik.speedhive.features.popups.networkmodels.CallToAction
import com.dornevik.speedhive.features.popups.networkmodels.PopUpModelItem
import com.dornevik.speedhive.features.popups.ui.PopUpContent
import com.dornevik.speedhive.features.profile.clickText
import com.dornevik.speedhive.features.profile.idle
import com.dornevik.speedhive.features.profile.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A remote popup as the app shows it: title, message and its buttons; the call to action hands out
 * its link before the popup is dismissed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopUpContentTest {

    @Test
    fun callToActionOpensItsLinkThenDismisses() {
        // Records each callback in the order it fires; url entries carry the clicked link so the
        // assertion can check which link was handed out.
        val events = mutableListOf<String>()
        val item = PopUpModelItem(
            appDetails = null,
            callToAction = CallToAction(label = "open store", url = "https://store.example/app"),
            dismissLabel = "later",
            message = "A new version is out",
            title = "Update",
            trigger = listOf("app_start"),
        )
        // setup() moves the activity to resumed, so setContent composes into a live window that
        // visibleTexts and clickText can read.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PopUpContent(item = item, onUrlClick = { events += "url $it" }, onDismiss = { events += "dismiss" })
        }
        idle()
        val root = activity.window.decorView
        val texts = visibleTexts(root)
        // The item holds lowercase labels but the test looks for "Open store" and "Later", so the
        // composable is expected to capitalise the first letter of each button label.
        assertTrue("$texts", listOf("Update", "A new version is out", "Open store", "Later").all { it in texts })

        clickText(root, "Open store")
        // The url entry must come before dismiss: a single click hands out the link first and then
        // closes the popup.
        assertEquals(listOf("url https://store.example/app", "dismiss"), events)

        clickText(root, "Later")
        // The dismiss button adds only one "dismiss" and no url entry, so the list grows from two
        // entries to three.
        assertEquals(listOf("url https://store.example/app", "dismiss", "dismiss"), events)
    }
}
