/*
 * Hosts a web page in a WebView that outlives the fragment's views and its activity. onCreate
 * retains the fragment and builds the WebView once, on a fresh start only, wrapping its context in
 * a MutableContextWrapper. onViewCreated then points that wrapper, the JavaScript bridge and the
 * web client at the current activity and moves the WebView into the layout's frame. The page can
 * call postMessage on the bridge, exposed as "Android", to open a URL in a browser. A screen view
 * is tracked from onResume and from visibility-hint changes, but only while the fragment is
 * visible to the user.
 */
package com.dornevik.speedhive.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.SpeedhiveConstants;
import com.dornevik.speedhive.fragments.base.BaseFragment;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.utils.ui.CustomWebViewClient;

public class X2Fragment extends BaseFragment {

    /**
     * Screen name sent through trackView whenever the fragment is shown.
     */
    private final String ANALYTICS_TAG = "X2 Link Screen";
    /**
     * Created once and kept across view re-creation because the instance is retained, then
     * re-parented into each new frame.
     */
    private WebView mWebView;
    /**
     * Kept so onViewCreated can swap its context for the current activity.
     */
    private JavaScriptInterface mJavascriptInterface;
    private FrameLayout mFrame;

    /**
     * Global name under which the bridge appears to the page's JavaScript.
     */
    private String mOpenFormCommand = "Android";

    public X2Fragment() {
        // Required empty public constructor
    }

    public static X2Fragment newInstance() {
        return new X2Fragment();
    }

    /**
     * Does nothing when savedInstanceState is non-null; in that case mWebView stays null unless
     * retained, and onViewCreated builds it by calling this with null.
     */
    public void initWebView(Bundle savedInstanceState)
    {
        if(this.getContext() != null && savedInstanceState == null)
        {
            // The mutable wrapper lets onViewCreated swap in a new activity later without
            // rebuilding the WebView or reloading the page.
            mWebView = new WebView(new MutableContextWrapper(this.getContext()));

            // Without an activity the WebView is still created and loaded below, but with default
            // settings, no bridge and no clients.
            if (getActivity() != null) {
                final CustomWebViewClient customWebViewClient = new CustomWebViewClient(getActivity());
                customWebViewClient.showLoadingIndicator = false;

                WebSettings webSettings = mWebView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setSupportMultipleWindows(false);
                webSettings.setSupportZoom(false);
                webSettings.setDomStorageEnabled(true);
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

                mJavascriptInterface = new JavaScriptInterface(getActivity());
                // Page scripts reach postMessage as a method of this named object.
                mWebView.addJavascriptInterface(mJavascriptInterface, mOpenFormCommand);

                mWebView.setWebViewClient(customWebViewClient);

                mWebView.setWebChromeClient(new WebChromeClient(){
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        // Page console output goes to the error log, tagged with the script line
                        // number.
                        Log.e("consoleMsg - lineNr " + String.valueOf(consoleMessage.lineNumber()), consoleMessage.message());
                        return super.onConsoleMessage(consoleMessage);
                    }
                });
            }
        }

        // Only a newly built WebView loads the page; a retained one keeps its current page and
        // history.
        if (mWebView != null && savedInstanceState == null) {
            mWebView.loadUrl(SpeedhiveConstants.getX2LinkWebsite());
        }
    }

    /**
     * Configures the given web view and loads the X2 Link website in it.
     */
    public static WebView loadWebView(Activity activity, WebView webView)
    {
        // Unlike initWebView, no JavaScript bridge is added here, and console messages are logged
        // at warning level.
        final CustomWebViewClient customWebViewClient = new CustomWebViewClient(activity);
        customWebViewClient.showLoadingIndicator = false;

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(customWebViewClient);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.w("consoleMsg - lineNr " + String.valueOf(consoleMessage.lineNumber()), consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        webView.loadUrl(SpeedhiveConstants.getX2LinkWebsite());

        return webView;
    }

    @Override
    protected void setupUI() {

    }

    /**
     * The context is not final, so onViewCreated can point the bridge at a new activity after
     * re-creation.
     */
    public class JavaScriptInterface{
        Context mContext;

        JavaScriptInterface(Context c)
        {
            this.mContext = c;
        }

        /**
         * Callable from page scripts; the WebView invokes it on its own background thread, not the
         * UI thread.
         */
        @JavascriptInterface
        public void postMessage(String url) {
        ActivityHelper.openBrowser(mContext, url);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_x2, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object survives activity re-creation, so mWebView and the bridge carry
        // over.
        setRetainInstance(true);
        getArguments();

        initWebView(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The frame may be missing from the layout; the WebView is then not attached.
        mFrame = view.findViewById(R.id.frameLayout);

        // Covers restore from saved state, where onCreate built nothing.
        if (mWebView == null) {
            initWebView(null);
        } else if (getActivity() != null) {
            // A retained WebView still points at the previous activity; move it to the current one.
            if (mWebView.getContext() instanceof MutableContextWrapper) {
                ((MutableContextWrapper) mWebView.getContext()).setBaseContext(getActivity());
            }
            // A bridge exists only if the WebView was configured with an activity; the old client
            // was bound to the previous activity, so it is replaced too.
            if (mJavascriptInterface != null) {
                mJavascriptInterface.mContext = getActivity();
                final CustomWebViewClient customWebViewClient = new CustomWebViewClient(getActivity());
                customWebViewClient.showLoadingIndicator = false;
                mWebView.setWebViewClient(customWebViewClient);
            }
        }

        if (mFrame != null && mWebView != null) {
            // A view can have only one parent, and addView throws if the WebView is still attached
            // to the previous frame.
            if(mWebView.getParent() != null){
                ((ViewGroup) (mWebView.getParent())).removeView(mWebView);
            }

            // Index 0 puts the WebView below any other children of the frame.
            mFrame.addView(mWebView, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            trackView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        trackView();
    }

    private void trackView() {
        // Skips fragments that a pager resumed while they are off screen.
        if (getUserVisibleHint()) {
            trackView(ANALYTICS_TAG);
        }
    }
}
