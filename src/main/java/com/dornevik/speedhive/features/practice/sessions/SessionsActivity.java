/*
 * Shows the sessions of one practice activity by hosting SessionsFragment, and is the target of
 * the practice notification's intents. It reads a Parcels-wrapped PracticeActivity from its start
 * intent, titles the toolbar with the location and chip label, adds a custom view for live
 * activities and logs the session type. An ACTION_CLOSE intent, whether it creates the activity or
 * arrives later through onNewIntent, stops PracticeSessionService and finishes. A toggle button
 * reads and writes the practice sound preference that the service checks before speaking.
 */
package com.dornevik.speedhive.features.practice.sessions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.base.BaseMvvmActivity;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.practice.PracticeActivity;

import org.parceler.Parcels;

public class SessionsActivity extends BaseMvvmActivity {
    // region Constants

    private static final String EXTRA_INPUT_DATA = "extraInputData";
    private static final String TAG_FRAGMENT = "practiceSessionsFragment";

    // endregion

    // region Variables

    private Parcelable inputData;
    private PracticeActivity practiceActivity;

    // endregion

    // region Public methods

    public static Intent newIntent(Context context, Parcelable inputData) {

        Intent intent = new Intent(context, SessionsActivity.class);
        intent.putExtra(EXTRA_INPUT_DATA, inputData);
        return intent;
    }

    // endregion

    // region Override methods

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reached when the activity already exists and the notification's Close action is tapped.
        if (intent != null && PracticeSessionService.ACTION_CLOSE.equals(intent.getAction())) {
            stopService(new Intent(this, PracticeSessionService.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        if (getIntent() != null) {
            inputData = getIntent().getParcelableExtra(EXTRA_INPUT_DATA);

            // Close is handled before any UI setup, so finish runs with only the content view set
            // and no fragment added.
            if (PracticeSessionService.ACTION_CLOSE.equals(getIntent().getAction())) {
                stopService(new Intent(this, PracticeSessionService.class));
                finish();
                return;
            }
        }

        // From here on, practiceActivity and its location must be non-null, because the title and
        // subtitle helpers read them directly.
        practiceActivity = Parcels.unwrap(inputData);

        setActionBarTitle(getAccountName());
        setActionBarSubtitle(getSubtitle());
        enableBackButton();
        setupToolbarBackButton();

        if (practiceActivity != null && practiceActivity.getIsLive()) {
            setActionBarLive();

            AnalyticsManager.getInstance().trackEvent("Practice Results", "Session Type", "Live");
        } else {
            AnalyticsManager.getInstance().trackEvent("Practice Results", "Session Type", "Past");
        }

        // The fragment receives the still-wrapped parcel, not the unwrapped activity.
        addFragmentToDefaultContainer(SessionsFragment.newInstance(inputData), TAG_FRAGMENT);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            if (params != null) {
                // Zero scroll flags keep the toolbar fixed instead of scrolling it away with the
                // list.
                params.setScrollFlags(0);
            }
        }

        initToggleButton();
    }

    @Override
    protected String getAnalyticsTag() {

        return "Practice Details Screen";
    }

    // endregion

    // region Private methods

    private void initToggleButton() {

        ToggleButton toggleButton = findViewById(R.id.toggleButton);

        if (toggleButton != null) {
            // Shows the stored preference; the service rereads it for every lap, so a change
            // applies to the next spoken lap.
            toggleButton.setChecked(UserPreferencesHelper.getPracticeSoundEnabled(this));

            toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                UserPreferencesHelper.setPracticeSoundEnabled(this, isChecked);
                AnalyticsManager.getInstance().trackEvent("Practice Results", "Change Settings", isChecked ? "Audio" : "Mute");
            });
        }
    }

    private String getAccountName() {

        return practiceActivity.location.name;
    }

    private String getSubtitle() {
        // Live activities show only the chip label; past ones add a comma and the start time
        // formatted by DateHelper.
        if (practiceActivity.getIsLive()) {
            return practiceActivity.chipLabel;
        }
        return practiceActivity.chipLabel + ", " + DateHelper.getShortDateTime(practiceActivity.startTime);
    }

    private void setActionBarLive() {

        // The action bar is set up on demand if the base class has not done so yet.
        if (getSupportActionBar() == null) {
            setupActionBar();
        }

        if (getSupportActionBar() != null) {

            Toolbar toolbar = findViewById(R.id.toolbar);

            View view = getLayoutInflater().inflate(R.layout.practice_live_button, toolbar, false);
            // With wrap-content size and END gravity, the live view sits at the end side of the
            // action bar.
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);

            layoutParams.gravity = Gravity.END;
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(view, layoutParams);
        }
    }

    // endregion
}
