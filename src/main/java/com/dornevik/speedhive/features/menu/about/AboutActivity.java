/*
 * Hosts the about screen. It sets the title and back navigation, then places an AboutFragment in
 * the shared fragment-container layout under a fixed tag.
 */
package com.dornevik.speedhive.features.menu.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.base.BaseMvvmActivity;

public class AboutActivity extends BaseMvvmActivity {

    private static final String TAG_FRAGMENT = "AboutFragment";

    /**
     * Only the target class is set; the screen takes no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

		setActionBarTitle(getString(R.string.about));

		enableBackButton();
		setupToolbarBackButton();

        addFragmentToDefaultContainer(AboutFragment.newInstance(), TAG_FRAGMENT);
	}

    @Override
    protected String getAnalyticsTag() {
        return "About Screen";
    }
}
