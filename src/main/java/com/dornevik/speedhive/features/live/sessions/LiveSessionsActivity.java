/*
 * Screen listing the sessions of one live event. The Parcelable extra is unwrapped with Parceler
 * into an Event. Its name titles the toolbar and its id builds the share link. The same Parcelable
 * is passed unchanged to the header and list fragments. The list fragment is added only on first
 * creation, and the share item is offered only when an event is set.
 */
package com.dornevik.speedhive.features.live.sessions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.base.BaseMvvmActivity;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;
import com.dornevik.speedhive.models.livetiming.Event;
import com.dornevik.speedhive.utils.extensions.ViewExtKt;
import com.dornevik.speedhive.utils.ui.ShareHelper;

import org.parceler.Parcels;

public class LiveSessionsActivity extends BaseMvvmActivity {

    private final static String TAG_FRAGMENT = "liveSessionsFragment";
    private final static String EXTRA_INPUT_DATA = "extraInputData";

    private Parcelable inputData;
    private Event event;

    /**
     * The Parcelable must be a Parceler wrapper around an Event, since onCreate unwraps it as one.
     */
    public static Intent newIntent(Context context, Parcelable inputData) {
        Intent intent = new Intent(context, LiveSessionsActivity.class);
        intent.putExtra(EXTRA_INPUT_DATA, inputData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup layout with toolbar
        setContentView(R.layout.activity_fragment_container_collapsing_app_bar_no_land);

        if (getIntent() != null) {
            inputData = getIntent().getParcelableExtra(EXTRA_INPUT_DATA);
        }

        event = Parcels.unwrap(inputData);
        setActionBarTitle(event.name);

        CollapsingToolbarLayout ctl = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
        if (ctl != null) {
            ctl.setTitle(event.name);
            // A transparent expanded title leaves the event name visible only once the toolbar
            // collapses.
            ctl.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        enableBackButton();
        setupToolbarBackButton();

        // set the header image
        if (findViewById(R.id.collapsingFragmentContainer) != null) {
            BaseMvvmFragment headerFragment = MagazineHeaderFragment
                    .newInstance(inputData);
            addFragmentToContainer(R.id.collapsingFragmentContainer, headerFragment, "magazineHeaderFragment");
        }

        // create default container set tag
        if (savedInstanceState == null) {
            BaseMvvmFragment fragment = LiveSessionsFragment.newInstance(inputData);
            addFragmentToDefaultContainer(fragment, TAG_FRAGMENT);
        }
        View cl = findViewById(R.id.coordinatorLayout);
        ViewExtKt.setupInsets( cl,WindowInsetsCompat.Type.systemBars() );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (event != null) {
            getMenuInflater().inflate(R.menu.share_image, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.item_share_image) {
            if (event == null) {
                return super.onOptionsItemSelected(item);
            }

            // The item is disabled only while the chooser is built and started. startActivity
            // returns at once, so the item is enabled again straight after.
            item.setEnabled(false);
            Toast.makeText(this, "Share Live Event", Toast.LENGTH_SHORT).show();

            // The shared text is a fixed title plus the live event URL built from event.id.
            startActivity(Intent.createChooser(ShareHelper.createShareTextIntent(
                    "Speedhive Live Timing",
                    ShareHelper.liveEventUrl(event.id)
            ), "Share Live Event"));

            item.setEnabled(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
