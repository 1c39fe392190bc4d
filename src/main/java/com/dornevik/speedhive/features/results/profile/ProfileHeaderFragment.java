/*
 * Hosts the profile header. newInstance packs a PublicProfileInput into the fragment arguments
 * with Parceler, and createAndBindViewModel unwraps it, builds a ProfileHeaderViewModel with this
 * fragment as origin and binds it to the inflated layout. The fragment also receives the login
 * result the view model starts and retries the follow once credentials exist.
 */
package com.dornevik.speedhive.features.results.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.databinding.FragmentProfileHeaderBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.utils.RequestCode;

import org.parceler.Parcels;

public class ProfileHeaderFragment extends BaseMvvmFragment {

    private static final String ARG_INPUT_DATA = "argInputData";

    private PublicProfileInput inputData;

    private ProfileHeaderViewModel viewModel;

    public static ProfileHeaderFragment newInstance(PublicProfileInput inputData) {
        ProfileHeaderFragment fragment = new ProfileHeaderFragment();
        Bundle args = new Bundle();
        // Parcels.wrap makes the plain input Parcelable. It must be read back with Parcels.unwrap
        // under the same key, as createAndBindViewModel does.
        args.putParcelable(ARG_INPUT_DATA, Parcels.wrap(inputData));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_header, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View view, ActivityComponent activityComponent, ViewModel.State state) {
        // Read the input data from the arguments
        if (getArguments() != null) {
            // Without arguments, inputData stays null and is passed as-is to the view model.
            this.inputData = (PublicProfileInput) Parcels.unwrap(getArguments().getParcelable(ARG_INPUT_DATA));
        }

        // Passing this fragment lets the view model start the login activity from it, so the
        // result arrives in onActivityResult here.
        viewModel = new ProfileHeaderViewModel(activityComponent, state, inputData, this);

        FragmentProfileHeaderBinding binding = FragmentProfileHeaderBinding.bind(view);
        binding.setViewModel(viewModel);
        return viewModel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the follow-login request is handled. resultCode is not checked: stored credentials
        // decide, so a cancelled login leaves nothing to do.
        if (requestCode == RequestCode.FOLLOW_PROFILE_LOGIN.ordinal()) {
            if (UserPreferencesHelper.getUserLoginCredentials(SpeedhiveApplication.getAppContext()) != null) {
                // getView may be null here, and toggleFollow then skips the snackbar and the 403
                // dialog.
                viewModel.toggleFollow(getView());
            }
        }
    }

}
