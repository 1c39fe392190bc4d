package com.dornevik.mvvm.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dornevik.mvvm.MvvmApplication;
import com.dornevik.mvvm.activities.ViewModelActivity;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;

/**
 * Fragment that owns a viewmodel: creates and binds it once its view exists, from the state saved
 * by the previous instance, starts and stops it with the fragment and saves its state for a
 * re-creation. The host activity must be a ViewModelActivity.
 */
public abstract class ViewModelFragment extends Fragment {

    private static final String EXTRA_VIEW_MODEL_STATE = "viewModelState";
    private static final String EXTRA_HAS_CHANGED_CONFIGURATIONS = "hasChangedConfigurations";

    private ViewModel viewModel;

    /**
     * True from a re-creation for a configuration change until the first onStart.
     */
    private boolean hasChangedConfigurations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MvvmApplication) requireActivity().getApplication()).getAppComponent().inject(this);
        if (savedInstanceState != null) {
            hasChangedConfigurations = savedInstanceState.getBoolean(EXTRA_HAS_CHANGED_CONFIGURATIONS);
        }
    }

    /**
     * Runs after onViewCreated, so what a subclass reads there is available to
     * createAndBindViewModel.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        View view = getView();
        if (view == null) {
            return;
        }
        ViewModel.State savedViewModelState = null;
        if (savedInstanceState != null) {
            savedViewModelState = savedInstanceState.getParcelable(EXTRA_VIEW_MODEL_STATE);
        }
        ActivityComponent activityComponent = ((ViewModelActivity) requireActivity()).getActivityComponent();
        viewModel = createAndBindViewModel(view, activityComponent, savedViewModelState);
    }

    /**
     * Creates the fragment's viewmodel and binds it to the view from onCreateView.
     *
     * @param root                the fragment's view
     * @param activityComponent   the host activity's component
     * @param savedViewModelState the state the viewmodel saved before the re-creation, or null
     */
    protected abstract ViewModel createAndBindViewModel(View root, ActivityComponent activityComponent, ViewModel.State savedViewModelState);

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.onStart(hasChangedConfigurations);
        }
        hasChangedConfigurations = false;
    }

    @Override
    public void onStop() {
        if (viewModel != null) {
            viewModel.onStop(isChangingConfigurations());
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewModel != null) {
            outState.putParcelable(EXTRA_VIEW_MODEL_STATE, viewModel.getInstanceState());
        }
        outState.putBoolean(EXTRA_HAS_CHANGED_CONFIGURATIONS, isChangingConfigurations());
    }

    /**
     * Called by the host ViewModelActivity when the user presses back.
     */
    public void onBackPressed() {
        if (viewModel != null) {
            viewModel.onBackPressed();
        }
    }

    /**
     * Whether the host activity is being destroyed to be re-created for a configuration change.
     */
    protected boolean isChangingConfigurations() {
        Activity activity = getActivity();
        return activity != null && activity.isChangingConfigurations();
    }
}
