/*
 * Hosts the live sessions list. newInstance stores the Parcelable in the fragment arguments, which
 * survive recreation. createAndBindViewModel reads it back, gives it to both the adapter and the
 * view model, binds the layout and its error view, and then registers the view model. onDestroy
 * unregisters it.
 */
package com.dornevik.speedhive.features.live.sessions;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentLiveSessionsBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;

public class LiveSessionsFragment extends BaseMvvmFragment {

    private final static String ARG_INPUT_DATA = "argInputData";

    private Parcelable inputData;
    private LiveSessionsViewModel viewModel;

    public static LiveSessionsFragment newInstance(Parcelable inputData) {
        LiveSessionsFragment fragment = new LiveSessionsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INPUT_DATA, inputData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_sessions, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(
            View view,
            ActivityComponent activityComponent,
            ViewModel.State savedInstanceState) {
        // Without arguments, inputData stays null and is passed on as null.
        if (getArguments() != null) {
            inputData = getArguments().getParcelable(ARG_INPUT_DATA);
        }

        viewModel = new LiveSessionsViewModel(new LiveSessionsAdapter(activityComponent, inputData), activityComponent, savedInstanceState, inputData);

        FragmentLiveSessionsBinding binding = FragmentLiveSessionsBinding.bind(view);
        binding.setViewModel(viewModel);
        binding.genericErrorView.setViewModel(viewModel.errorViewModel);
        // Each register here is matched by the unregister in onDestroy.
        viewModel.register();

        return viewModel;
    }

    @Override
    protected String getAnalyticsTag() {
        return "Live Event Details";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a fragment whose view model was never created.
        if (viewModel != null) {
            viewModel.unregister();
        }
    }
}
