/*
 * Shows the privacy settings list. newInstance stores the input in the fragment arguments.
 * createAndBindViewModel, called by the base fragment with the inflated view, builds a
 * ProfilePrivacyViewModel with a new adapter and binds it and its error view model to the layout.
 */
package com.dornevik.speedhive.features.profile.privacy;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentProfilePrivacyBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;

public class ProfilePrivacyFragment extends BaseMvvmFragment {

    private static final String ARG_INPUT_DATA = "argInputData";

    private Parcelable inputData;

    private ProfilePrivacyViewModel viewModel;

    public static ProfilePrivacyFragment newInstance(Parcelable inputData) {
        ProfilePrivacyFragment fragment = new ProfilePrivacyFragment();
        Bundle args = new Bundle();
        // Android keeps fragment arguments when it recreates the fragment, which constructor
        // parameters would not survive.
        args.putParcelable(ARG_INPUT_DATA, inputData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_profile_privacy, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View view, ActivityComponent activityComponent, ViewModel.State savedInstanceState) {
        if (getArguments() != null) {
            inputData = getArguments().getParcelable(ARG_INPUT_DATA);
        }

        viewModel = new ProfilePrivacyViewModel(new ProfilePrivacyAdapter(activityComponent), (activityComponent), savedInstanceState);

        FragmentProfilePrivacyBinding binding = FragmentProfilePrivacyBinding.bind(view);
        binding.setViewModel(viewModel);
        // The nested error view is bound to the view model's own errorViewModel, so loading and
        // error states show in this layout.
        binding.genericErrorView.setViewModel(viewModel.errorViewModel);

        return viewModel;
    }
}
