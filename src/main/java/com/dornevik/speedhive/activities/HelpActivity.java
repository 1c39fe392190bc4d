/*
 * Shows a help page inside a WebView, titled from a string resource and with a back button
 * enabled. onCreate builds the layout, binds the WebView through setupUI, then sets JavaScript on
 * and the default cache mode, attaches the Chrome and page clients, and loads the page. Each time
 * the screen resumes, it reports a view to the analytics service obtained through KoinBridge.
 */
package com.dornevik.speedhive.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.base.BaseActivity;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.ui.CustomWebViewClient;

public class HelpActivity extends BaseActivity {

    /**
     * Assigned only in setupUI, so it stays null until onCreate has called that.
     */
    private WebView mWebView;

    // #####################
    // Lifecycle
    // #####################

    public static Intent newIntent(Context context) {
        return new Intent(context, HelpActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, not only on creation, so coming back to this screen counts again.
        KoinBridge.INSTANCE.getAnalytics().track(HelpActivity.class.getSimpleName(), "FAQ");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        setActionBarTitle(getString(R.string.help_title));
        enableBackButton();
        // Must run before the settings code below, because it is what assigns mWebView; reading
        // settings earlier would dereference null.
        setupUI();

        WebSettings settings = mWebView.getSettings();

        // Enable Javascript
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        mWebView.setWebViewClient(new CustomWebViewClient(this) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        // Loaded only after both clients are attached, so they apply to this first load.
        mWebView.loadUrl("https://help.example/s/product-speedhive?language=en_US");
    }

    // #####################
    // Setup
    // #####################

    @Override
    protected void setupUI() {
        mWebView = findViewById(R.id.webview);
        mWebView.setBackgroundColor(getResources().getColor(R.color.app_primary_dark));
    }
}
