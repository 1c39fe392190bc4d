/*
 * Hosts the friends list: reads a wrapped FriendsInput from its arguments, builds a FriendsAdapter
 * and a FriendsViewModel around it, binds both to the fragment_friends layout and returns the view
 * model to the base fragment. Arguments are expected to be set through newInstance before
 * createAndBindViewModel runs, and onResume forwards to the view model once it exists.
 */
package com.dornevik.speedhive.features.profile.friends;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentFriendsBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;

import org.parceler.Parcels;

public class FriendsFragment extends BaseMvvmFragment {
    private static final String ARG_INPUT_DATA = "argInputData";

    private Parcelable inputData;
    private FriendsViewModel viewModel;

    /**
     * Kept empty so the framework can recreate the fragment, after which the arguments bundle
     * restores the input.
     */
    public FriendsFragment() {
    }

    public static FriendsFragment newInstance(Parcelable inputData) {
        FriendsFragment fragment = new FriendsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INPUT_DATA, inputData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View view, ActivityComponent activityComponent, ViewModel.State savedViewModelState) {
        // inputData is read first because the FriendsViewModel constructor below takes it.
        if (getArguments() != null) {
            inputData = getArguments().getParcelable(ARG_INPUT_DATA);
        }

        FriendsAdapter adapter = new FriendsAdapter(activityComponent);
        viewModel = new FriendsViewModel(adapter, activityComponent, savedViewModelState, inputData);
        FragmentFriendsBinding binding = FragmentFriendsBinding.bind(view);
        binding.setViewModel(viewModel);

        // Leaves scrolling to the enclosing container, so the list does not scroll on its own
        // inside it.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.genericErrorView.setViewModel(viewModel.errorViewModel);
        // inputData is expected to be a Parceler wrapper; unwrap returns the FriendsInput inside,
        // which the cast and the isEmbedded check then read.
        Parcelable p = Parcels.unwrap(inputData);
        FriendsInput input = (FriendsInput) p;
        if (input.isEmbedded) {
            // Embedded lists push the error text further down
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.genericErrorView.errorText.getLayoutParams();

            if (layoutParams != null) {
                // A bias of 0.75 places the text three quarters of the way down the free space
                // instead of the centred 0.5.
                layoutParams.verticalBias = 0.75f;
                binding.genericErrorView.errorText.setLayoutParams(layoutParams);
            }
        }

        return viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is only assigned inside createAndBindViewModel, so it stays null if resume
        // comes first.
        if (viewModel != null) {
            viewModel.onResume();
        }
    }
}
