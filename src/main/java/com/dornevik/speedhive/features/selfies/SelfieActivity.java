/*
 * Hosts the selfie flow in a single fragment container. onCreate reads SelfieData from the intent
 * and initialises the shared overlay manager with it, which onDestroy disposes. It then either
 * adds the camera fragment at once or asks for camera permission. A granted result only sets a
 * flag, and the fragment is added on the next onResume. Fragments report the step they show
 * through setActionBarConfig, and back presses are routed on that step: the camera and confirm
 * steps go to the camera fragment, and the share step finishes the activity.
 */
package com.dornevik.speedhive.features.selfies;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.base.BaseActivity;
import com.dornevik.speedhive.features.selfies.util.PermissionsManager;
import com.dornevik.speedhive.models.podium.SelfieData;

public class SelfieActivity extends BaseActivity {
    /**
     * These step values are stored in fragmentState, and handleBackPressed switches on them.
     */
    public static final int FRAGMENT_CAMERA = 0;
    public static final int FRAGMENT_CONFIRM = 1;
    public static final int FRAGMENT_SHARE = 2;
    private static final String EXTRA_INPUT_DATA = "extraInputData";
    /**
     * Starts at 0, which equals FRAGMENT_CAMERA, until a fragment reports its step.
     */
    private int fragmentState;
    /**
     * Set by the permission callback and cleared by onResume once the camera fragment has been
     * added.
     */
    private boolean shouldLoadCameraFragment = false;
    private SelfieData selfieData;

    /**
     * onCreate reads the extra back with getSerializableExtra, so it must be passed as a
     * Serializable.
     */
    public static Intent newIntent(Context context, SelfieData selfieData) {
        Intent intent = new Intent(context, SelfieActivity.class);
        intent.putExtra(EXTRA_INPUT_DATA, selfieData);
        return intent;
    }

    @Override
    protected void setupUI() {
        //NOOP
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        if (getIntent() != null) {
            selfieData = (SelfieData) getIntent().getSerializableExtra(EXTRA_INPUT_DATA);
        }
        // When no data arrives, init is skipped, but onDestroy still calls dispose on the overlay
        // manager.
        if (selfieData != null)
            SelfieImageOverlayManager.Companion.getInstance().init(getApplicationContext(), selfieData);

        if (PermissionsManager.hasCameraPermissions(this)) {
            loadCameraFragment();
        } else {
            // The outcome arrives in onRequestPermissionsResult, which either schedules the camera
            // fragment or finishes the activity.
            PermissionsManager.requestCameraPermissions(this);
        }
        enableBackButton();
        setupToolbarBackButton();
        setFixedToolbar();

        // The callback is always enabled, so a system back press never finishes the activity
        // directly and always goes through handleBackPressed.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelfieImageOverlayManager.Companion.getInstance().dispose();
    }

    /**
     * Scroll flags of 0 keep the toolbar fixed instead of collapsing with scrolled content.
     */
    private void setFixedToolbar() {
        View toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            if (params != null) {
                params.setScrollFlags(0);
            }
        }
    }

    public void setActionBarConfig(final int state) {
        fragmentState = state;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        //no implementation
    }

    @Override
    public void setActionBarTitle(String title) {
        super.setActionBarTitle(title);
    }

    /**
     * The camera fragment is found by its simple class name, the same tag addFragment gives it. If
     * that fragment is missing or hidden, the press is consumed and nothing happens. A value
     * outside the three steps matches no case.
     */
    private void handleBackPressed() {
        switch (fragmentState) {
            case FRAGMENT_CAMERA:
                // fall through
            case FRAGMENT_CONFIRM:
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(SelfieCameraFragment.class.getSimpleName());
                if (fragment != null && fragment.isVisible()) {
                    //noinspection ConstantConditions
                    ((SelfieCameraFragment) fragment).goBack();
                }
                break;
            case FRAGMENT_SHARE:
                finish();
                break;
        }
    }

    /**
     * The loop returns on the first CAMERA entry that was granted. Every other outcome ends in a
     * reset and finish, including a denial or an empty array from a cancelled request. For
     * example, permissions [CAMERA] with grantResults [DENIED] finishes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];

            if (permission.equals(Manifest.permission.CAMERA) && grantResult == PackageManager.PERMISSION_GRANTED) {
                // The fragment is not added here; onResume reads this flag and performs the
                // transaction.
                shouldLoadCameraFragment = true;
                return;
            }
        }
        // camera permission not granted
        PermissionsManager.resetAskingForPermissions();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldLoadCameraFragment) {
            loadCameraFragment();
            // Clearing the flag stops later resumes from adding a second camera fragment.
            shouldLoadCameraFragment = false;
        }
    }

    public void loadCameraFragment() {
        // The fragment is added rather than replaced, and the tag it gets is what
        // handleBackPressed looks up.
        this.addFragment(R.id.fragmentContainer, SelfieCameraFragment.newCameraInstance(-1, 1, null));
    }

    public void addFragment(int container, Fragment toFragment) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag is the fragment's simple class name, so two fragments of the same class share
        // one tag.
        transaction.add(container, toFragment, getTagForFragment(toFragment.getClass()));
        commitFragmentTransaction(transaction);
    }

    /**
     * Any exception from commit is caught and dropped, so callers get no signal when the
     * transaction does not go through.
     */
    private void commitFragmentTransaction(FragmentTransaction transaction) {
        try {
            transaction.commit();
        } catch (Exception e) {
            // Do nothing
        }
    }

    private String getTagForFragment(Class<?> toFragment) {
        return toFragment.getSimpleName();
    }

    /**
     * A null fragment makes this a no-op. The back stack entry name equals the fragment tag.
     * Custom animations apply only when both enter and exit are nonzero. For example, enter set
     * and exit 0 skips all four animations, including the back stack ones.
     */
    public void replaceFragment(int container, Fragment toFragment, int enterAnimation, int exitAnimation,
                                int backStackEnterAnimation, int backStackExitAnimation, boolean addToBackstack) {
        if (toFragment == null)
            return;

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String toFragmentTag = toFragment.getClass().getSimpleName();

        if (addToBackstack) {
            transaction.addToBackStack(toFragmentTag);
        }
        if (enterAnimation != 0 && exitAnimation != 0) {
            transaction.setCustomAnimations(enterAnimation, exitAnimation, backStackEnterAnimation, backStackExitAnimation);
        }
        transaction.replace(container, toFragment, toFragmentTag);
        try {
            transaction.commit();
        } catch (Exception ignore) {
            //Do nothing
        }
    }
}
