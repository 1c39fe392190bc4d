/*
 * Builds a new WebView bound to the given fragment's context, through a private static helper.
 */
package com.dornevik.speedhive.features.web;

import android.webkit.WebView;

public final class WebViewFragmentKt {
    private static final WebView getWebView(WebViewFragment webViewFragment) {
        return new WebView(webViewFragment.requireContext());
    }
}
