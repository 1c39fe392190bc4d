/*
 * Hosts the profile privacy screen: it sets the title and back button and places a
 * ProfilePrivacyFragment in the default container, passing along any Parcelable supplied through
 * newIntent.
 */
package com.dornevik.speedhive.features.profile.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.base.BaseMvvmActivity;

public class ProfilePrivacyActivity extends BaseMvvmActivity {

    private static final String EXTRA_INPUT_DATA = "extraInputData";
    private static final String TAG_FRAGMENT = "PrivacyFragment";

    private Parcelable inputData;

    public static Intent newIntent(Context context, Parcelable inputData) {
        Intent intent = new Intent(context, ProfilePrivacyActivity.class);
        // The caller's data travels as an intent extra and is read back in onCreate under the same
        // key.
        intent.putExtra(EXTRA_INPUT_DATA, inputData);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        if (getIntent() != null) {
            // Stays null when the intent carries no such extra, and the fragment then receives
            // null.
            inputData = getIntent().getParcelableExtra(EXTRA_INPUT_DATA);
        }

        setActionBarTitle(getString(R.string.profile_privacy));
        enableBackButton();
        setupToolbarBackButton();
        addFragmentToDefaultContainer(ProfilePrivacyFragment.newInstance(inputData), TAG_FRAGMENT);
    }


    @Override
    protected String getAnalyticsTag() {
        return "Public Profile Privacy";
    }
}
