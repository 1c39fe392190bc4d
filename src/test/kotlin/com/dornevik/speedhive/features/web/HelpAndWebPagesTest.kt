package com.dornevik.speedhive.features.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.HelpActivity
import com.dornevik.speedhive.activities.WebViewActivity
import com.dornevik.speedhive.features.profile.LocalServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Help and web pages: the help screen opens the help site, a web page screen opens the page it is
 * given under its title, and a link that is no web page (mail, phone) goes to the app that handles
 * it while web links stay in the page.
 */
@RunWith(RobolectricTestRunner::class)
class HelpAndWebPagesTest : LocalServerTest() {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theHelpScreenOpensTheHelpSite() {
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()

        val webView = activity.findViewById<WebView>(R.id.webview)
        assertEquals("https://help.example/s/product-speedhive?language=en_US", shadowOf(webView).lastLoadedUrl)
        assertEquals(activity.getString(R.string.help_title), activity.supportActionBar?.title)
    }

    @Test
    fun aWebPageScreenOpensItsPageAndHandsOtherLinksOn() {
        val intent = WebViewActivity.newIntent(context, "Terms", "https://app.example/terms")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://app.example/terms", shadowOf(webView).lastLoadedUrl)
        assertEquals("Terms", activity.supportActionBar?.title)

        val client = shadowOf(webView).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://app.example/privacy"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:support@example.org"))
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals(Uri.parse("mailto:support@example.org"), sent.data)
    }
}
