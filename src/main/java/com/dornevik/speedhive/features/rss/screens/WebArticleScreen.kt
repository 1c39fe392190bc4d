/*
 * Shows a web article full screen, with a spinner over it until the page finishes loading. The
 * WebView is created once in the AndroidView factory, and the instance is kept in state so the
 * back handler can step back through its history before leaving the screen. Page-load callbacks
 * from the WebViewClient set the loading flag, which drives the spinner's visibility.
 */
package com.dornevik.speedhive.features.rss.screens

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.dornevik.speedhive.managers.tracking.Analytics
import org.koin.compose.koinInject

@SuppressLint("SetJavaScriptEnabled")
@Composable
@Deprecated("")
fun WebArticleScreen(
    analytics: Analytics? = koinInject<Analytics>(),
    url: String?,
    navController: NavHostController
) {

    // Keyed on Unit, so the event is tracked once when the screen enters composition, not on each
    // recomposition; nothing is sent when analytics is null.
    LaunchedEffect(Unit) {
       analytics?.track("Newsfeed", "Newsfeed Article Full Screen")
    }

    // Stays null until the factory below runs, so a back press before then just pops the screen.
    var webView by remember { mutableStateOf<WebView?>(null) }
    var isLoading by remember { mutableStateOf(true) }

    // Navigate back inside the web page first, leave the screen only when there is no history
    BackHandler(enabled = true, onBack = {
        if (webView?.canGoBack() == true) {
            // Safe to force here because canGoBack() returned true only on a non-null webView.
            webView!!.goBack()
        } else {
            navController.popBackStack()
        }
    })

    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = { context: Context ->
                WebView(context).apply {
                    // Every navigation inside the page calls onPageStarted again, so the spinner
                    // reappears for links followed within the article.
                    webViewClient = object : WebViewClient() {
                        override fun onPageStarted(
                            view: WebView,
                            url: String?,
                            favicon: Bitmap?
                        ) {
                            isLoading = true
                        }

                        override fun onPageFinished(view: WebView, url: String?) {
                            isLoading = false
                        }
                    }
                    settings.javaScriptEnabled = true
                    settings.useWideViewPort = true
                    loadUrl(url ?: "")
                    // The factory runs only when the view is first created, so this assignment
                    // happens once per screen instance.
                    webView = this
                }
            }
        )
        // Drawn after the AndroidView in the same Box, so the spinner sits centred on top of the
        // page.
        AnimatedVisibility(visible = isLoading, modifier = Modifier.align(Alignment.Center)) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        }
    }
}
