/*
 * Hosts the personal results screen. newIntent puts a Parcelable input into the launching Intent
 * under one key. onCreate reads it back and unwraps it with Parceler to set the action bar title,
 * then passes the same still-wrapped Parcelable to a PersonalResultsFragment in the default
 * container.
 */
package com.dornevik.speedhive.features.results.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.base.BaseMvvmActivity;

import org.parceler.Parcels;

/**
 * Show personal results of a user
 */
public class PersonalResultsActivity extends BaseMvvmActivity {

    private static final String EXTRA_INPUT_DATA = "extraInputData";
    private static final String TAG_FRAGMENT = "PersonalResultsFragment";

    private Parcelable inputData;

    public static Intent newIntent(Context context, Parcelable inputData) {
        Intent intent = new Intent(context, PersonalResultsActivity.class);
        intent.putExtra(EXTRA_INPUT_DATA, inputData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        // Load the input
        if (getIntent() != null) {
            inputData = getIntent().getParcelableExtra(EXTRA_INPUT_DATA);
        }

        // inputData stays null when there is no Intent or it lacks the extra.
        PersonalResultsInput input = Parcels.unwrap(inputData);

        // Setup the header
        setActionBarTitle(input.title);
        enableBackButton();
        setupToolbarBackButton();

        // The fragment gets the wrapped form, not the unwrapped input, and unwraps it again
        // itself.
        addFragmentToDefaultContainer(PersonalResultsFragment.newInstance(inputData), TAG_FRAGMENT);
    }
}
