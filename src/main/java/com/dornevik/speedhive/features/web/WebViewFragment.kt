/*
 * Hosts one WebView that survives view recreation because the fragment instance is retained. The
 * WebView is built in onCreate, or in onViewCreated when none exists yet, around a
 * MutableContextWrapper, so its base context can point at the current activity while a view exists
 * and at the application context after onDestroyView. onViewCreated gives it a fresh client and
 * re-adds it to the frame; onDestroyView detaches it, and onDestroy destroys it. The title
 * argument is the screen name sent to trackView.
 */
package com.dornevik.speedhive.features.web

import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dornevik.speedhive.R
import com.dornevik.speedhive.fragments.base.BaseFragment
import com.dornevik.speedhive.utils.ui.CustomWebViewClient

class WebViewFragment : BaseFragment() {
    /**
     * Outlives each view; it is set to null only in onDestroy, after destroy().
     */
    private var webView: WebView? = null
    private var frame: FrameLayout? = null
    /**
     * Both come from the arguments written by newInstance; a null url means no page is loaded.
     */
    private var url: String? = null
    private var title: String? = null

    override fun setupUI() {
        // not required
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString(ARG_TITLE)
        url = arguments?.getString(ARG_URL)
        // A retained instance skips onCreate on configuration change, so the same WebView and its
        // loaded page are reused instead of rebuilt.
        setRetainInstance(true)

        // With a saved state initWebView returns at once; onViewCreated then builds the WebView if
        // the field is still null, as it is in a freshly created instance.
        initWebView(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        frame = view.findViewById(R.id.frameLayout)

        if (webView == null) {
            initWebView(null)
        }

        // The retained WebView is bound to the current activity only while a view exists.
        (webView?.context as? MutableContextWrapper)?.baseContext = requireContext()
        // The client is replaced on every view creation, because onDestroyView swaps it for a
        // plain WebViewClient that holds no activity.
        if (activity != null) {
            val webViewClient = CustomWebViewClient(
                getActivity()
            )
            webViewClient.showLoadingIndicator = false
            webView?.webViewClient = webViewClient
        }

        if (frame != null && webView != null) {
            // A view can have only one parent, so adding it while still attached elsewhere would
            // throw; index 0 places it beneath the frame's other children.
            if (webView?.parent != null) {
                (webView?.parent as ViewGroup).removeView(webView)
            }

            frame?.addView(webView, 0)
        }
    }

    fun initWebView(savedInstanceState: Bundle?) {
        // Builds nothing when not attached to a context, or when restoring, where onViewCreated
        // decides instead.
        if (context == null || savedInstanceState != null) {
            return
        }

        // The wrapper lets the base context be swapped later without creating a new WebView.
        webView = WebView(MutableContextWrapper(requireContext()))

        if (activity != null) {
            val webViewClient = CustomWebViewClient(
                getActivity()
            )

            webViewClient.showLoadingIndicator = false

            // Paints the window background colour behind the page.
            if (getContext() != null){
                webView?.setBackgroundColor(ContextCompat.getColor(getContext()!!, R.color.window_background))
            }

            // JavaScript, pop-up windows, pinch zoom without on-screen buttons, DOM storage and
            // default caching.
            webView?.settings?.javaScriptEnabled = true
            webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            webView?.settings?.setSupportMultipleWindows(true)
            webView?.settings?.setSupportZoom(true)
            webView?.settings?.builtInZoomControls = true
            webView?.settings?.displayZoomControls = false
            webView?.settings?.domStorageEnabled = true
            webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT

            webView?.webViewClient = webViewClient
        }

        // Loads once per WebView; a reused WebView keeps its page.
        if (url != null){
            webView?.loadUrl(url!!)
        }
    }

    override fun onResume() {
        super.onResume();

        // Skips tracking while rotating and when the fragment is not marked visible.
        if (!isChangingConfigurations && userVisibleHint) {
            title?.let { trackView(it) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            title?.let { trackView(it) }
        }
    }

    /**
     * Points the retained WebView at the application context and a plain client, so it keeps no
     * reference to the activity whose view is going away.
     */
    override fun onDestroyView() {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        (webView?.context as? MutableContextWrapper)?.baseContext = requireContext().applicationContext
        webView?.webViewClient = WebViewClient()
        frame = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Releases the WebView; a new instance builds its own in onCreate or onViewCreated.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        private const val ARG_TITLE = "argTitle"
        private const val ARG_URL = "argUrl"

        /**
         * The title is used for view tracking and the url is loaded when the WebView is built.
         */
        fun newInstance(viewTitle: String, url: String): WebViewFragment {
            val fragment = WebViewFragment()

            val args = Bundle()
            args.putString(ARG_TITLE, viewTitle)
            args.putString(ARG_URL, url)

            fragment.arguments = args

            return fragment
        }
    }
}
