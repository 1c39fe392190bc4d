/*
 * Hosts the X2 Link products screen. It reads the optional Parcelable input from its launch intent
 * and hands it to a new X2LinkProductsFragment placed in the default container.
 */
package com.dornevik.speedhive.features.bluetooth.x2link.products;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.base.BaseMvvmActivity;

public class X2LinkProductsActivity extends BaseMvvmActivity {

    private static final String EXTRA_INPUT_DATA = "extraInputData";
    private static final String TAG_FRAGMENT = "X2LinkProductsFragment";
    private Parcelable inputData;

    /**
     * The input travels as an intent extra, and X2LinkProductsViewModel later passes it to
     * Parcels.unwrap. Callers must therefore pass a value that Parcels.unwrap accepts.
     */
    public static Intent newIntent(Context fromContext, Parcelable inputData) {
        Intent intent = new Intent(fromContext, X2LinkProductsActivity.class);
        intent.putExtra(EXTRA_INPUT_DATA, inputData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // Without an intent or the extra, inputData stays null and is passed on as null.
        if (getIntent() != null)
            inputData = getIntent().getParcelableExtra(EXTRA_INPUT_DATA);

        setActionBarTitle("X2 Link Dashboard");
        enableBackButton();
        setupToolbarBackButton();

        addFragmentToDefaultContainer(X2LinkProductsFragment.newInstance(inputData),
                TAG_FRAGMENT);
    }
}
