/*
 * Hosts the diagnostics fragment. newIntent packs the caller's Parcelable under a single extra,
 * and onCreate reads it back, sets up the toolbar with a back button and adds a fragment built
 * from that same data. A missing extra reaches the fragment as null.
 */
package com.dornevik.speedhive.features.bluetooth.x2link.diagnostics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.base.BaseMvvmActivity;

/**
 * <p>
 * Activity for viewing the x2-link diagnostics information.
 */
public class X2LinkDiagnosticsActivity extends BaseMvvmActivity {

    private Parcelable inputData;

    private static final String TAG_FRAGMENT = "X2LinkDiagnosticsFragment";
    private final static String EXTRA_INPUT_DATA = "extraInputData";

    /**
     * Launch intents should be built here, so the extra key matches the one onCreate reads.
     */
    public static Intent newIntent(Context packageContext, Parcelable inputData) {
        Intent i = new Intent(packageContext, X2LinkDiagnosticsActivity.class);
        i.putExtra(EXTRA_INPUT_DATA, inputData);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        if (getIntent() != null)
            inputData = getIntent().getParcelableExtra(EXTRA_INPUT_DATA);

        setActionBarTitle("X2 Link System Details");
        enableBackButton();
        setupToolbarBackButton();
        addFragmentToDefaultContainer(X2LinkDiagnosticsFragment.newInstance(inputData), TAG_FRAGMENT);
    }
}
