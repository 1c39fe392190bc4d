/*
 * Runs the welcome carousel: a ViewPager of slides with six dot indicators, plus login, signup,
 * skip and help buttons. Two intent extras steer it: a flag that blocks the back key and keeps the
 * skip button visible, and an optional user id that is echoed back in the result intent. Login and
 * signup both start the sign-in flow. Skip, and any auth state change, move onboarding to sport
 * selection unless it is already finished, then open that screen and close this one. Button clicks
 * and swipes send analytics events tagged with the title of the slide on screen.
 */
package com.dornevik.speedhive.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.base.BaseActivity;
import com.dornevik.speedhive.activities.screens.selectsport.SelectSportActivity;
import com.dornevik.speedhive.adapters.ImageViewPagerAdapter;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.models.OnboardingState;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.extensions.ViewExtKt;

public class OnboardingActivity extends BaseActivity {

    /**
     * One key serves both ways: it reads the incoming follow-user id and writes the same id back
     * into the result intent.
     */
    public static final String EXTRA_FOLLOW_USER_ID = "extraFollowUserId";
    private static final String ANALYTICS_TAG = "Welcome Screen";

    /**
     * When true, back presses are swallowed and the skip button stays visible; it stays false when
     * the extra is absent.
     */
    private static final String EXTRA_BACK_BUTTON_DISABLED = "extraBackButtonDisabled";
    private boolean mBackButtonDisabled;

    private Button mLoginButton;
    private Button mSignupButton;
    private Button mSkipButton;
    private Button mHelpButton;
    private ViewPager mViewPager;
    /**
     * Kept so getCurrentSlideTitle can index the adapter's mText array by the current page.
     */
    private ImageViewPagerAdapter mAdapter;
    /**
     * Dot indicators for slide positions 0 to 5; for those positions onPageScrolled marks exactly
     * one as active.
     */
    private ImageView mImagePage1;
    private ImageView mImagePage2;
    private ImageView mImagePage3;
    private ImageView mImagePage4;
    private ImageView mImagePage5;
    private ImageView mImagePage6;
    /**
     * Null unless the launching intent carried EXTRA_FOLLOW_USER_ID.
     */
    private String mFollowUserId;

    public OnboardingActivity() {
    }

    /**
     * Delegates to the two-argument overload, then adds the id. A null id is still stored as an
     * extra, so hasExtra later returns true and mFollowUserId is set to null.
     */
    public static Intent newIntent(Context context, boolean backButtonDisabled, String userIdFollow) {
        Intent intent = newIntent(context, backButtonDisabled);
        intent.putExtra(EXTRA_FOLLOW_USER_ID, userIdFollow);
        return intent;
    }

    public static Intent newIntent(Context context, boolean backButtonDisabled) {
        Intent intent = new Intent(context, OnboardingActivity.class);
        intent.putExtra(EXTRA_BACK_BUTTON_DISABLED, backButtonDisabled);
        return intent;
    }

    // #####################
    // Lifecycle
    // #####################

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent or the extra, the flag keeps its false default and the follow id
            // stays null.
            mBackButtonDisabled = intent.getBooleanExtra(EXTRA_BACK_BUTTON_DISABLED, false);
            if (intent.hasExtra(EXTRA_FOLLOW_USER_ID)) {
                mFollowUserId = intent.getStringExtra(EXTRA_FOLLOW_USER_ID);
            }
        }
        // Must follow the extras being read, because setupUI decides the skip button's visibility
        // from mBackButtonDisabled.
        setupUI();
        ViewExtKt.setupInsets(findViewById(R.id.parent_onboarding), WindowInsetsCompat.Type.systemBars());
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackView(ANALYTICS_TAG);
    }

    @Override
    protected void setupUI() {
        mViewPager = findViewById(R.id.viewpager);
        // The adapter is set before the listeners are attached, so slide titles can be looked up
        // as soon as a click or swipe arrives.
        setupViewPager(mViewPager);

        mLoginButton = findViewById(R.id.create_password_button);
        mSignupButton = findViewById(R.id.signup_button);
        mSkipButton = findViewById(R.id.skip_button);
        mHelpButton = findViewById(R.id.helpButton);

        mImagePage1 = findViewById(R.id.img_page1);
        mImagePage2 = findViewById(R.id.img_page2);
        mImagePage3 = findViewById(R.id.img_page3);
        mImagePage4 = findViewById(R.id.img_page4);
        mImagePage5 = findViewById(R.id.img_page5);
        mImagePage6 = findViewById(R.id.img_page6);

        // Skip is shown only when back is disabled. INVISIBLE, unlike GONE, keeps the button's
        // space in the layout.
        if (!mBackButtonDisabled){
            mSkipButton.setVisibility(View.INVISIBLE);
        }

        // Runs last because the page listener writes to the dot views found just above.
        setupListeners();
    }

    private void setupViewPager(ViewPager viewPager) {
        // With a null pager no adapter is created, mAdapter stays null, and getCurrentSlideTitle
        // falls back to an empty string.
        if (viewPager != null) {
            mAdapter = new ImageViewPagerAdapter(OnboardingActivity.this);
            viewPager.setAdapter(mAdapter);
        }
    }

    /**
     * Returns the adapter text for the current page, so page 2 gives mText[2]. Any failure, such
     * as a null pager or adapter or an index past the array, yields an empty string so the
     * analytics calls never throw.
     */
    private String getCurrentSlideTitle() {
        try {
            int currentMsg = mViewPager.getCurrentItem();
            return mAdapter.mText[currentMsg];
        } catch (Exception e) {
            return "";
        }
    }

    private void setupListeners() {
        if (mLoginButton != null) {
            mLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent("Authentication", "Click Login CTA", getCurrentSlideTitle());
                    // Choice 0 means login; navigateToNextScreen handles it the same way as
                    // signup.
                    navigateToNextScreen(0);
                }
            });
        }

        if (mSignupButton != null) {
            mSignupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent("Authentication", "Click Signup CTA", getCurrentSlideTitle());
                    navigateToNextScreen(1);
                }
            });
        }

        if (mSkipButton != null) {
            mSkipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent("Authentication", "Click Skip Welcome Screen", getCurrentSlideTitle());
                    // Choice 2 is the skip route, the same one onAuthStateChanged takes.
                    navigateToNextScreen(2);
                }
            });
        }

        if (mHelpButton != null) {
            // Unlike the other buttons, help sends no analytics event.
            mHelpButton.setOnClickListener(view -> ActivityHelper.openBrowser(this, "https://help.example/s/product-tr-2#getstarted"));
        }

        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int pageIndex) {}

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Position is the leftmost page in view. While swiping from slide 0 to slide 1
                    // it stays 0, so the first dot stays active until the scroll settles on slide
                    // 1. Positions above 5 leave the dots unchanged.
                    switch (position) {
                        case 0:
                            mImagePage1.setImageResource(R.drawable.dot_active);
                            mImagePage2.setImageResource(R.drawable.dot);
                            mImagePage3.setImageResource(R.drawable.dot);
                            mImagePage4.setImageResource(R.drawable.dot);
                            mImagePage5.setImageResource(R.drawable.dot);
                            mImagePage6.setImageResource(R.drawable.dot);
                            break;
                        case 1:
                            mImagePage1.setImageResource(R.drawable.dot);
                            mImagePage2.setImageResource(R.drawable.dot_active);
                            mImagePage3.setImageResource(R.drawable.dot);
                            mImagePage4.setImageResource(R.drawable.dot);
                            mImagePage5.setImageResource(R.drawable.dot);
                            mImagePage6.setImageResource(R.drawable.dot);
                            break;
                        case 2:
                            mImagePage1.setImageResource(R.drawable.dot);
                            mImagePage2.setImageResource(R.drawable.dot);
                            mImagePage3.setImageResource(R.drawable.dot_active);
                            mImagePage4.setImageResource(R.drawable.dot);
                            mImagePage5.setImageResource(R.drawable.dot);
                            mImagePage6.setImageResource(R.drawable.dot);
                            break;
                        case 3:
                            mImagePage1.setImageResource(R.drawable.dot);
                            mImagePage2.setImageResource(R.drawable.dot);
                            mImagePage3.setImageResource(R.drawable.dot);
                            mImagePage4.setImageResource(R.drawable.dot_active);
                            mImagePage5.setImageResource(R.drawable.dot);
                            mImagePage6.setImageResource(R.drawable.dot);
                            break;
                        case 4:
                            mImagePage1.setImageResource(R.drawable.dot);
                            mImagePage2.setImageResource(R.drawable.dot);
                            mImagePage3.setImageResource(R.drawable.dot);
                            mImagePage4.setImageResource(R.drawable.dot);
                            mImagePage5.setImageResource(R.drawable.dot_active);
                            mImagePage6.setImageResource(R.drawable.dot);
                            break;
                        case 5:
                            mImagePage1.setImageResource(R.drawable.dot);
                            mImagePage2.setImageResource(R.drawable.dot);
                            mImagePage3.setImageResource(R.drawable.dot);
                            mImagePage4.setImageResource(R.drawable.dot);
                            mImagePage5.setImageResource(R.drawable.dot);
                            mImagePage6.setImageResource(R.drawable.dot_active);
                            break;
                    }
                }

                @Override
                public void onPageSelected(int pageIndex) {
                    // pageIndex is not used; the title is read through getCurrentItem instead.
                    trackEvent("Authentication", "Swipe Welcome Slides", getCurrentSlideTitle());
                }
            });
        }
    }

    /**
     * Choices 0 (login) and 1 (signup) start the sign-in flow, and 2 (skip) goes to sport
     * selection. Any other value only sets the result.
     */
    private void navigateToNextScreen(int choice) {
        Intent resultIntent = new Intent();
        // The follow id goes into the result only when it is non-null and non-empty, so an empty
        // string is dropped.
        if (!TextUtils.isEmpty(mFollowUserId)) {
            resultIntent.putExtra(EXTRA_FOLLOW_USER_ID, mFollowUserId);
        }
        // Set before branching, so every choice, including an unknown one, leaves RESULT_OK for
        // the caller.
        setResult(RESULT_OK, resultIntent);

        switch (choice) {
            case 1:
            case 0:
                // This screen is not finished on this path; it stays below the sign-in flow.
                KoinBridge.INSTANCE.getAuthenticationManager().launchSigninFlow(this);
                break;
            case 2:
                // A FINISHED state is kept, so skipping never rewinds completed onboarding; any
                // other state becomes SPORT_SELECTION.
                OnboardingState status = UserPreferencesHelper.getOnboardingState(this);
                if (status != OnboardingState.FINISHED)
                    UserPreferencesHelper.setOnboardingState(this, OnboardingState.SPORT_SELECTION);
                startActivity(new Intent(OnboardingActivity.this, SelectSportActivity.class));
                // Finished after starting sport selection, so going back from there does not
                // return to the carousel.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the flag is set, the user can leave only through login, signup or skip.
        if (mBackButtonDisabled) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onAuthStateChanged() {
        navigateToNextScreen(2);
    }
}
