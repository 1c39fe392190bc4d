/*
 * Opens the notification settings screen. It takes an optional Parcelable from its intent and
 * passes it unchanged to a MyNotificationsFragment placed in the default container.
 */
package com.dornevik.speedhive.features.profile.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.base.BaseMvvmActivity;

public class MyNotificationsActivity extends BaseMvvmActivity {
    private static final String EXTRA_INPUT_DATA = "extraInputData";

    private static final String TAG_FRAGMENT = "MyNotificationsFragment";

    private Parcelable inputData;

    public static Intent newIntent(Context context, Parcelable inputData) {
        Intent intent = new Intent(context, MyNotificationsActivity.class);
        // The extra may be null. The fragment receives whatever is stored here.
        intent.putExtra(EXTRA_INPUT_DATA, inputData);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        if(getIntent() != null) {
            // inputData stays null when there is no intent or the extra is absent.
            inputData = getIntent().getParcelableExtra(EXTRA_INPUT_DATA);
        }

        setActionBarTitle("Notifications");
        enableBackButton();
        setupToolbarBackButton();

        addFragmentToDefaultContainer(MyNotificationsFragment.newInstance(inputData), TAG_FRAGMENT);
    }

    @Override protected String getAnalyticsTag() {
        return "Notifications";
    }

}
