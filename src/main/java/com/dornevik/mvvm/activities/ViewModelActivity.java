package com.dornevik.mvvm.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dornevik.mvvm.MvvmApplication;
import com.dornevik.mvvm.fragments.ViewModelFragment;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.injects.ActivityModule;
import com.dornevik.mvvm.injects.DaggerActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;

/**
 * Activity that owns a viewmodel: creates it in onCreate from the state saved by the previous
 * instance, starts and stops it with the activity and saves its state for a re-creation.
 */
public abstract class ViewModelActivity extends AppCompatActivity {

    private static final String EXTRA_VIEW_MODEL_STATE = "viewModelState";
    private static final String EXTRA_HAS_CHANGED_CONFIGURATIONS = "hasChangedConfigurations";

    private ViewModel viewModel;

    private ActivityComponent activityComponent;

    /**
     * True from a re-creation for a configuration change until the first onStart.
     */
    private boolean hasChangedConfigurations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MvvmApplication) getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        ViewModel.State savedViewModelState = null;
        if (savedInstanceState != null) {
            savedViewModelState = savedInstanceState.getParcelable(EXTRA_VIEW_MODEL_STATE);
            hasChangedConfigurations = savedInstanceState.getBoolean(EXTRA_HAS_CHANGED_CONFIGURATIONS);
        }
        viewModel = createViewModel(savedViewModelState);
    }

    /**
     * Creates the activity's viewmodel, or returns null when the activity has none (its fragments
     * may have their own).
     *
     * @param savedViewModelState the state the viewmodel saved before the re-creation, or null
     */
    protected ViewModel createViewModel(ViewModel.State savedViewModelState) {
        return null;
    }

    /**
     * The component viewmodels of this activity and of its fragments are built with; made on first
     * use.
     */
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .appComponent(((MvvmApplication) getApplication()).getAppComponent())
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        return activityComponent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.onStart(hasChangedConfigurations);
        }
        hasChangedConfigurations = false;
    }

    @Override
    protected void onStop() {
        if (viewModel != null) {
            viewModel.onStop(isChangingConfigurations());
        }
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewModel != null) {
            outState.putParcelable(EXTRA_VIEW_MODEL_STATE, viewModel.getInstanceState());
        }
        outState.putBoolean(EXTRA_HAS_CHANGED_CONFIGURATIONS, isChangingConfigurations());
    }

    /**
     * Tells the activity's viewmodel and those of its fragments before the back press is handled.
     */
    @Override
    public void onBackPressed() {
        if (viewModel != null) {
            viewModel.onBackPressed();
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ViewModelFragment) {
                ((ViewModelFragment) fragment).onBackPressed();
            }
        }
        super.onBackPressed();
    }
}
