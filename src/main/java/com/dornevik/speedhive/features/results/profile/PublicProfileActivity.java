/*
 * Shows a user's public profile screen. It reads a user id, classification name, transponder
 * number and push flag from the launching intent, and passes the first three to a header fragment
 * and a results fragment. The toolbar title depends on the user id. Without one, the title is the
 * classification name, set on every start. With one, the title waits for a PublicProfile event on
 * the EventBus, which is only received between onStart and onStop. A share item appears only when
 * there is a user id, and a launch opened from a push is tracked once.
 */
package com.dornevik.speedhive.features.results.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.base.BaseMvvmActivity;
import com.dornevik.speedhive.features.profile.UsersAndProductManager;
import com.dornevik.speedhive.helpers.ActivityResultHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.products.SpeedhiveProfile;
import com.dornevik.speedhive.models.products.accounts.UserIdModel;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.ui.ShareHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicProfileActivity extends BaseMvvmActivity {
    /**
     * Each extra key string differs from its constant's name, so intents should be built through
     * newIntent for onCreate to find the values.
     */
    private static final String EXTRA_INPUT_DATA = "extraInputData";
    private static final String EXTRA_NAME_DATA = "extraClassificationName";
    private static final String EXTRA_TX_DATA = "extraTransponder";
    private static final String TAG_FRAGMENT = "personalResultsFragment";
    private static final String SHOW_SNACKBAR = "showSnackbar";
    private static final String EXTRA_OPENED_FROM_PUSH = "extraFromPush";

    private String userId;
    private String classificationName;
    private String transponderNr;
    private boolean isOpenedFromPush;

    /**
     * Stored in onSaveInstanceState and restored in onCreate. A fresh launch keeps the
     * constructor's true.
     */
    private boolean showSnackbar;

    /**
     * Each argument becomes an extra that onCreate reads back, so a null passed here comes back as
     * null there.
     */
    public static Intent newIntent(Context context, String userId, String classificationName, String transponderNr, boolean isOpenedFromPush) {
        Intent i = new Intent(context, PublicProfileActivity.class);
        i.putExtra(EXTRA_INPUT_DATA, userId);
        i.putExtra(EXTRA_NAME_DATA, classificationName);
        i.putExtra(EXTRA_TX_DATA, transponderNr);
        i.putExtra(EXTRA_OPENED_FROM_PUSH, isOpenedFromPush);
        return i;
    }

    /**
     * Empty strings keep the fields non-null until onCreate replaces them from the intent.
     */
    public PublicProfileActivity() {
        this.userId = "";
        this.classificationName = "";
        this.transponderNr = "";
        this.isOpenedFromPush = false;
        this.showSnackbar = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container_collapsing_app_bar);

        if (getIntent() != null) {
            // getStringExtra gives null for an absent extra, so these fields can end up null even
            // though the constructor set them to empty strings.
            userId = getIntent().getStringExtra(EXTRA_INPUT_DATA);
            classificationName = getIntent().getStringExtra(EXTRA_NAME_DATA);
            transponderNr = getIntent().getStringExtra(EXTRA_TX_DATA);
            isOpenedFromPush = getIntent().getBooleanExtra(EXTRA_OPENED_FROM_PUSH, false);
        }

        // Only restored state can change showSnackbar. When the key is absent, true is used.
        if (savedInstanceState != null) {
            showSnackbar = savedInstanceState.getBoolean(SHOW_SNACKBAR, true);
        }

        // Titles start blank and the expanded title is made transparent, so a name only shows in
        // the collapsed bar once loadData or update sets it.
        setActionBarTitle("");
        CollapsingToolbarLayout toolbar = findViewById(R.id.collapsingToolbar);
        if (toolbar != null) {
            toolbar.setTitle("");
            toolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        enableBackButton();
        setupToolbarBackButton();
        // Both fragments get the same input values taken from the intent.
        PublicProfileInput data = new PublicProfileInput();
        data.userId = this.userId;
        data.classificationName = this.classificationName;
        data.transponderNr = this.transponderNr;

        addFragmentToContainer(R.id.collapsingFragmentContainer, ProfileHeaderFragment.newInstance(data), "profileHeaderFragment");
        addFragmentToDefaultContainer(PublicProfileFragment.newInstance(data), TAG_FRAGMENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is an enum ordinal, so it matches only if the same RequestCode
        // constant's ordinal was used when the login screen was started.
        if (requestCode == RequestCode.FOLLOW_PROFILE_LOGIN.ordinal()) {
            ActivityResultHelper.handleFollowProfileLoginRequestCode(this, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The flag is written before super saves the rest of the state.
        outState.putBoolean(SHOW_SNACKBAR, showSnackbar);

        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Sharing needs a user id to build the profile link, so the menu is inflated only when one
        // is present.
        if (!StringUtils.isEmpty(userId)) {
            getMenuInflater().inflate(R.menu.share_image, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.item_share_image) {
            // The item is disabled while the share intent is built and the chooser is started,
            // then re-enabled.
            item.setEnabled(false);
            trackEvent("Event Results", "Click Share", getShareResultLabel());
            String shareProfile = "Share profile";
            Toast.makeText(this, shareProfile, Toast.LENGTH_SHORT).show();
            // The shared text is the share_public_profile string followed by the profile URL built
            // from userId.
            final Intent send = ShareHelper.createShareTextIntent("Speedhive Profile", getString(R.string.share_public_profile) + ShareHelper.profileUrl(userId));
            startActivity(Intent.createChooser(send, shareProfile));
            item.setEnabled(true);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns "My Results" only when the stored credentials hold a non-empty user id equal to the
     * one viewed. For example, stored "42" and viewed "42" give "My Results", and viewed "7" gives
     * "Other's". Missing credentials or a missing user also give "Other's".
     */
    private String getShareResultLabel() {
        String label = "Other's";
        UserLoginCredentials credentials = UserPreferencesHelper.getUserLoginCredentials(this);
        if (credentials != null) {
            UserIdModel user = credentials.user;
            if (user != null && !StringUtils.isEmpty(user.userId) && credentials.user.userId.equals(userId)) {
                label = "My Results";
            }
        }
        return label;
    }

    @Override
    protected String getAnalyticsTag() {
        return "Public Profile Screen";
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registration is paired with unregistering in onStop, so this activity misses
        // PublicProfile events posted while it is stopped.
        EventBus.getDefault().register(this);

        // The field is cleared after tracking, so this is sent only on the first start.
        if (isOpenedFromPush) {
            AnalyticsManager.getInstance().trackEvent("Push Notifications", "Click Notification", "Someone Followed Me");
            isOpenedFromPush = false;
        }

        if (getIntent() != null) {
            // The extra is also removed from the intent, so a later read of this intent falls back
            // to the default false.
            getIntent().putExtra(EXTRA_OPENED_FROM_PUSH, false);
            getIntent().removeExtra(EXTRA_OPENED_FROM_PUSH);
        }

        // Runs on every start, so the classification-name title is reapplied each time the screen
        // becomes visible.
        loadData();
    }

    @Override
    protected void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the case with no user id is handled here. Titles for a known user come from updateData
     * instead.
     */
    private void loadData() {
        if (StringUtils.isEmpty(userId)) {
            setActionBarTitle(classificationName);
            CollapsingToolbarLayout toolbar = findViewById(R.id.collapsingToolbar);
            if (toolbar != null) {
                toolbar.setTitle(classificationName);
            }
        }
    }

    /**
     * Delivered on the main thread so the toolbar can be changed directly. It is ignored when no
     * user id was given.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(UsersAndProductManager.PublicProfile response) {
        if (!StringUtils.isEmpty(userId)) {
            update(response.speedhiveProfile);
        }
    }

    /**
     * A null profile leaves the current title unchanged.
     */
    private void update(SpeedhiveProfile profile) {
        if (profile != null) {
            setActionBarTitle(profile.getFullName());
            CollapsingToolbarLayout toolbar = findViewById(R.id.collapsingToolbar);
            if (toolbar != null) {
                toolbar.setTitle(profile.getFullName());
            }
        }
    }
}
