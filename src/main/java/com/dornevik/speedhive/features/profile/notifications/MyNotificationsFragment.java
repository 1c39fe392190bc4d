/*
 * Creates the notification settings view model with a fresh adapter and binds it to the fragment
 * layout. Its error view is bound to the view model's errorViewModel. The input data reaches the
 * fragment through its arguments bundle.
 */
package com.dornevik.speedhive.features.profile.notifications;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentProfileMyNotificationsBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;

public class MyNotificationsFragment extends BaseMvvmFragment {
    private static final String ARG_INPUT_DATA = "argInputData";

    private Parcelable inputData;

    private MyNotificationsViewModel viewModel;

    public static MyNotificationsFragment newInstance(Parcelable inputData) {
        MyNotificationsFragment fragment = new MyNotificationsFragment();

        Bundle args = new Bundle();
        // Stored in the arguments so the value is kept when the system recreates the fragment.
        args.putParcelable(ARG_INPUT_DATA, inputData);
        fragment.setArguments(args);

        return fragment;
    }
    
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_my_notifications, container, false);
    }

    /**
     * Each call builds a new adapter and view model. The saved instanceState is passed on so the
     * view model can restore itself.
     */
    @Override protected ViewModel createAndBindViewModel(View fragmentView, ActivityComponent activityComponent, ViewModel.State instanceState) {
        if(getArguments() != null) {
            inputData = getArguments().getParcelable(ARG_INPUT_DATA);
        }

        MyNotificationsAdapter adapter = new MyNotificationsAdapter(activityComponent);

        viewModel = new MyNotificationsViewModel(adapter, activityComponent, instanceState);

        FragmentProfileMyNotificationsBinding binding = FragmentProfileMyNotificationsBinding.bind(fragmentView);
        binding.setViewModel(viewModel);
        // The included error view gets the view model's own error state, so loading and error
        // messages appear there.
        binding.genericErrorView.setViewModel(viewModel.errorViewModel);

        return viewModel;
    }

}
