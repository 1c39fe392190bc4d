/*
 * Lets the user pick one sport from a grid and returns it to the caller as the "sport" extra of a
 * RESULT_OK intent. onCreate reads the launch flags and the preferred sport. setupUI then tags
 * each grid cell with its list index and highlights the preferred sport. A tap goes through
 * onSelectSport, which maps the tag back to a sport and hands it to navigateToNextScreen; that
 * method updates the onboarding state, saves the sport's API name and finishes. The flag
 * mDisableBackButton is shared by the back handling and by onResume, which uses it to choose
 * between the two screen-view names.
 */
package com.dornevik.speedhive.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.base.BaseActivity;
import com.dornevik.speedhive.helpers.SportHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.models.OnboardingState;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.products.accounts.UserReturnModel;
import com.dornevik.speedhive.utils.KoinBridge;

import java.io.Serializable;
import java.util.List;

public class SportSelectionActivity extends BaseActivity {

    /**
     * Screen name sent by onResume when back is disabled, which is the onboarding launch;
     * ANALYTICS_TAG_2 is sent in every other case.
     */
    private final String ANALYTICS_TAG = "Select Your Sport";
    private final String ANALYTICS_TAG_2 = "Change Sport Screen";

    /**
     * True for onboarding launches: the Up arrow is then not shown and the system back press is
     * ignored.
     */
    private boolean mDisableBackButton;
    private Sport mSelectedSport;
    private boolean mShowConfirmation;
    private boolean mSavePersistent;

    /**
     * Cell i shows sport i of SportHelper's list, so the order here is the grid order: one cell for
     * each of its nine sports.
     */
    private final int[] ids = new int[] { R.id.cell0, R.id.cell1, R.id.cell2, R.id.cell3, R.id.cell4, R.id.cell5, R.id.cell6, R.id.cell7, R.id.cell8 };

    /**
     * Produces the same extras as newIntent(Context): back allowed, no sport, no confirmation
     * dialog and no persistent-save request.
     */
    public static Intent newDefaultIntent(Context context) {
        return newIntent(context, false, null, false, false);
    }

    public static Intent newIntent(Context context, boolean onboarding, Sport selectedSportAsDefault, boolean withConfirmationDialog, boolean savePref) {
        Intent intent = new Intent(context, SportSelectionActivity.class);
        intent.putExtra("extraDisableBackButton", onboarding);
        intent.putExtra("sport", selectedSportAsDefault);
        intent.putExtra("confirmation", withConfirmationDialog);
        intent.putExtra("savePersistent", savePref);

        return intent;
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SportSelectionActivity.class);
        intent.putExtra("extraDisableBackButton", false);
        // The cast picks the Serializable overload of putExtra, because a bare null would match
        // several putExtra overloads and not compile.
        intent.putExtra("sport", (Serializable) null);
        intent.putExtra("confirmation", false);
        intent.putExtra("savePersistent", false);

        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mDisableBackButton) {
            trackView(ANALYTICS_TAG);
        } else {
            trackView(ANALYTICS_TAG_2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sport_selection);

        setActionBarTitle(getString(R.string.onboarding_title));

        mDisableBackButton = getIntent().getBooleanExtra("extraDisableBackButton", false);
        // getSupportActionBar returns null when the theme has no action bar, so this check keeps
        // onCreate from crashing in that case.
        if (!mDisableBackButton && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        //Shows the preferred sport as a preselection
        mSelectedSport = KoinBridge.INSTANCE.getPrefs().getPreferredSportFlow().getValue();
        //Show a confirmation dialog after selecting a sport (quick switching the sport)
        mShowConfirmation = getIntent().getBooleanExtra("confirmation", false);
        getIntent().getBooleanExtra("savePersistent", false);
        //Always save the selected sport in the SharedPrefs
        mSavePersistent = true;

        // Runs last because the highlight in setupUI needs mSelectedSport to be loaded already.
        setupUI();
    }

    @Override
    protected void setupUI() {
        // The list must not hold more entries than ids, or ids[i] throws
        // ArrayIndexOutOfBoundsException.
        List<Sport> listiki = SportHelper.getInstance().getAllSportsList();

        for (int i = 0; i < listiki.size(); i++) {
            LinearLayout v = findViewById(ids[i]);
            // onSelectSport reads this index back to find the tapped sport, so the tag and the
            // list position must stay in step. The highlight below compares with ==, so it applies
            // only when the preferred sport is the same object as the list entry; a null
            // preference highlights nothing.
            v.setTag(i);

            //Setup selected highlighting if applicable
            if (listiki.get(i) == mSelectedSport)
                v.setBackgroundColor(getResources().getColor(R.color.app_primary_dark));

            TextView title = v.findViewById(R.id.title_text);
            ImageView image = v.findViewById(R.id.sport_image);

            // toUpperCase() with no argument uses the device's default locale.
            title.setText(listiki.get(i).getLabel().toUpperCase());

            image.setImageResource(listiki.get(i).getIcon());
        }
    }

    @Override
    public void onBackPressed() {
        // When back is disabled the press is ignored entirely, so the only way to leave is to pick
        // a sport.
        if (!mDisableBackButton) {
            super.onBackPressed();
            // Tracked after super.onBackPressed, which normally finishes the activity.
            trackEvent("Authentication", "Click Back", "");
        }
    }

    private void navigateToNextScreen(Sport selectedSport) {
        Intent intent = new Intent();
        intent.putExtra("sport", selectedSport);

        // The result is set before finish() so that the caller's result handler receives this
        // intent.
        setResult(RESULT_OK, intent);

        // Check if the userModel object is not null
        UserReturnModel user = UserPreferencesHelper.getUserSignupModel(this);
        // Example: with confirmation requested, a signed-up user at any state other than FINISHED
        // moves to SIGNUP_CONFIRMATION, and a user already at FINISHED stays FINISHED. Without
        // confirmation, or with no stored signup model, the state is forced to FINISHED.
        if (mShowConfirmation && user != null) { //display only when user is logged in
            //Show the dialog for a short info about switching
            if (UserPreferencesHelper.getOnboardingState(this) != OnboardingState.FINISHED) {
                UserPreferencesHelper.setOnboardingState(this, OnboardingState.SIGNUP_CONFIRMATION);
            }
        } else {
            UserPreferencesHelper.setOnboardingState(this, OnboardingState.FINISHED);
        }

        // Persist the new selected sport
        if (mSavePersistent && selectedSport != null) UserPreferencesHelper.setSport(this, selectedSport.getApiName());

        this.finish();
    }


    public void onSelectSport(View view) {
        // The tag is the list index set in setupUI; a view without an Integer tag throws here.
        Sport selectedSport = SportHelper.getInstance().getAllSportsList().get((Integer) view.getTag());

        // The sport's label is sent as the event value.
        trackEvent("Authentication", "Click Select Sport", selectedSport.getLabel());

        navigateToNextScreen(selectedSport);
    }
}
