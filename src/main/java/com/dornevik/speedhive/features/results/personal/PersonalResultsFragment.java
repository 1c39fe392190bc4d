/*
 * Builds the personal results screen from a Parcelable argument. newInstance stores that argument
 * in the fragment arguments. createAndBindViewModel reads it back and unwraps it to get the user
 * id for the adapter. It then creates PersonalResultsViewModel with the still-wrapped Parcelable
 * and binds both that view model and its errorViewModel to the inflated layout.
 */
package com.dornevik.speedhive.features.results.personal;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentPersonalResultsBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;

import org.parceler.Parcels;

public class PersonalResultsFragment extends BaseMvvmFragment {
    private static final String ARG_INPUT_DATA = "argInputData";

    private Parcelable inputData;
    private PersonalResultsInput personalResultsInput;
    private PersonalResultsViewModel viewModel;

    public static PersonalResultsFragment newInstance(Parcelable inputData) {
        PersonalResultsFragment fragment = new PersonalResultsFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_INPUT_DATA, inputData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_results, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View rootView, ActivityComponent activityComponent, ViewModel.State savedState) {
        // Load the input
        if (getArguments() != null) {
            inputData = getArguments().getParcelable(ARG_INPUT_DATA);
        }

        // Read the user id from the input
        String userId = "";
        // userId stays empty when the arguments, the stored Parcelable or the unwrapped input is
        // missing, so the adapter then gets an empty id.
        if (inputData != null) {
            personalResultsInput = Parcels.unwrap(inputData);
            if (personalResultsInput != null)
                userId = personalResultsInput.userId;
        }

        // The view model unwraps inputData separately and loads results for its userId, so the
        // adapter rows and the request use the same id.
        viewModel = new PersonalResultsViewModel(new PersonalResultsAdapter(activityComponent, userId), activityComponent, savedState, inputData);
        FragmentPersonalResultsBinding binding = FragmentPersonalResultsBinding.bind(rootView);
        binding.setViewModel(viewModel);
        // The generic error view shows the loading, retry, no-data and no-connection states that
        // the view model sets.
        binding.genericErrorView.setViewModel(viewModel.errorViewModel);
        return viewModel;
    }
}
