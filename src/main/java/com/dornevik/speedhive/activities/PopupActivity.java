/*
 * Shows a URL in a full-screen WebView with JavaScript enabled and an optional close button. The
 * launcher passes the URL and a close-button flag as intent extras; onCreate reads them before
 * building the views, because setupUI uses the flag to show or hide the button. When the button is
 * disabled the back button is ignored too, so the page can't be dismissed.
 */
package com.dornevik.speedhive.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.base.BaseActivity;

public class PopupActivity extends BaseActivity {

    private static final String EXTRA_URL = "extraUrl";
    private static final String EXTRA_CLOSE_BTN = "extraCloseBtn";

    private WebView mWebView;
    private Button mCloseBtn;

    private String mUrl;
    private boolean mCloseBtnEnabled;

    public static Intent newIntent(Context context, String url, boolean closeBtnEnabled) {
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_CLOSE_BTN, closeBtnEnabled);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_popup);

        if(getIntent() != null) {
            mUrl = getIntent().getStringExtra(EXTRA_URL);
            // The close button defaults to enabled when the extra is missing; the URL has no
            // default and is loaded as given.
            mCloseBtnEnabled = getIntent().getBooleanExtra(EXTRA_CLOSE_BTN, true);
        }

        // setupUI must run before setupListeners and the settings below, since they all use the
        // views it binds.
        setupUI();
        setupListeners();


        //Setting settings on webview
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        loadRequest(mUrl);
    }

    @Override
    public void onBackPressed() {
        if(mCloseBtnEnabled) { // back button should only work if close button is visible
            super.onBackPressed();
        }
    }

    @Override
    protected void setupUI() {
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setBackgroundColor(getResources().getColor(R.color.app_primary_dark));
        // The drawable replaces the background color set on the line above.
        mWebView.setBackgroundResource(R.drawable.live_login_bg);

        mCloseBtn = (Button) findViewById(R.id.closeBtn);

        setCloseBtnVisibility(mCloseBtnEnabled);
    }

    private void setupListeners() {
        mCloseBtn.setOnClickListener(view -> {
            // After finish, the fade-in and slide-down animations replace the default exit
            // transition.
            PopupActivity.this.runOnUiThread((Runnable) () -> {
                finish();
                overridePendingTransition(R.anim.abc_fade_in, R.anim.slide_down);
            });
        });

        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes move events so dragging does not scroll the page; taps and other events
                // still reach the WebView.
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
    }

    private void loadRequest(String url) {
        mWebView.loadUrl(url);
    }

    public void setCloseBtnVisibility(boolean enabled) {
        if(enabled) {
            mCloseBtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            mCloseBtn.setVisibility(View.INVISIBLE);
        }
    }
}
