/*
 * Shows a web page whose URL, action-bar title and optional analytics screen name arrive as intent
 * extras built by newIntent. onCreate sets up the WebView with JavaScript and DOM storage. It then
 * loads the URL on first creation, or restores the page state that onSaveInstanceState wrote into
 * the bundle. onResume reports a screen view only when an analytics title was supplied.
 */
package com.dornevik.speedhive.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.base.BaseActivity
import com.dornevik.speedhive.utils.StringUtils
import com.dornevik.speedhive.utils.ui.CustomWebViewClient

class WebViewActivity : BaseActivity() {
    /**
     * Null when no analytics title was passed, which turns off view tracking in onResume.
     */
    private var googleAnalyticsTitle: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val title = intent.getStringExtra(EXTRA_TITLE)
        val url = intent.getStringExtra(EXTRA_URL)
        googleAnalyticsTitle = intent.getStringExtra(EXTRA_GA_TITLE)
        enableBackButton()
        // An empty or missing title leaves the action bar title unchanged.
        if (!StringUtils.isEmpty(title)) {
            setActionBarTitle(title)
        }
        val webView = findViewById<View>(R.id.webView) as? WebView
        // Without the view or a non-empty URL, nothing is configured and no page is loaded.
        if (webView != null && !StringUtils.isEmpty(url)) {
            webView.setBackgroundColor(ContextCompat.getColor(this, R.color.app_primary_dark))
            webView.settings.javaScriptEnabled = true
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            webView.settings.domStorageEnabled = true
            webView.webChromeClient = WebChromeClient()
            webView.webViewClient = CustomWebViewClient(this)
            // Loading only on first creation lets a recreated activity keep its current page and
            // history from the saved state instead of reloading the URL.
            if (savedInstanceState == null) {
                webView.loadUrl(url!!)
            } else {
                webView.restoreState(savedInstanceState)
            }
        }
    }

    override fun setupUI() {
        // do nothing
    }

    override fun onResume() {
        super.onResume()
        if (googleAnalyticsTitle != null) trackView(googleAnalyticsTitle!!)
    }

    /**
     * The WebView state is written into outState before super, so it is part of the bundle later
     * handed back to onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val webView = findViewById<View>(R.id.webView) as? WebView
        if (webView != null) {
            webView.saveState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val EXTRA_TITLE = "extraTitle"
        private const val EXTRA_URL = "extraUrl"
        private const val EXTRA_GA_TITLE = "extraGoogleAnalyticsTitle"

        /**
         * googleAnalyticsTitle defaults to null, which means no view is tracked.
         */
        fun newIntent(context: Context, title: String, url: String, googleAnalyticsTitle: String? = null): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_GA_TITLE, googleAnalyticsTitle)
            return intent
        }
    }
}
