/*
 * Hosts the practice activities list for one user id given in the fragment arguments. newInstance
 * stores the id under a fixed key. When the base fragment asks for a view model,
 * createAndBindViewModel reads the id back, builds the adapter and an ActivitiesViewModel with the
 * saved state, and binds the screen layout and its generic error view to it.
 */
package com.dornevik.speedhive.features.practice.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentPracticeActivitiesBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;

public class ActivitiesFragment extends BaseMvvmFragment {

    // Parameters
    private static final String ARG_INPUT_DATA = "argInputData";

    /**
     * Stays empty when no id arrives, which makes ActivitiesViewModel show a retry message instead
     * of loading.
     */
    private String userId = "";
    private ActivitiesViewModel viewModel;

    public static ActivitiesFragment newInstance(String inputData) {
        ActivitiesFragment fragment = new ActivitiesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INPUT_DATA, inputData);
        fragment.setArguments(args);
        return fragment;
    }

    public ActivitiesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_practice_activities, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View rootView, ActivityComponent injectionComponent, ViewModel.State state) {
        if (getArguments() != null) {
            // A missing key also yields the empty-string default.
            userId = getArguments().getString(ARG_INPUT_DATA, "");
        }
        ActivitiesAdapter adapter = new ActivitiesAdapter(injectionComponent);
        viewModel = new ActivitiesViewModel(adapter, injectionComponent, state, userId);
        FragmentPracticeActivitiesBinding binding = FragmentPracticeActivitiesBinding.bind(rootView);
        binding.setViewModel(viewModel);
        // Binding the included error view to the view model's errorViewModel lets loading, retry
        // and no-data states appear on screen.
        binding.genericErrorView.setViewModel(viewModel.errorViewModel);

        return viewModel;
    }
}
