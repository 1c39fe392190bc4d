/*
 * Hosts the live settings tab. The layout is inflated in onCreateView, and createAndBindViewModel
 * then builds the adapter and view model and binds both the view model and its error view model
 * into that layout. When the tab becomes visible, the satellite switch's enabled state is
 * refreshed.
 */
package com.dornevik.speedhive.features.live.classification.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentLiveSettingsBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;

public class LiveSettingsFragment extends BaseMvvmFragment {

    private LiveSettingsViewModel viewModel;

    @Override
    protected String getAnalyticsTag() {
        return "Live Session Settings Tab";
    }


    public static LiveSettingsFragment newInstance() {
        return new LiveSettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_settings, container, false);
    }

    /**
     * The view model is stored in a field so that setUserVisibleHint can reach it later.
     */
    @Override
    protected ViewModel createAndBindViewModel(View bindingView, ActivityComponent activityComponent, ViewModel.State savedInstanceState) {
        LiveSettingsAdapter adapter = new LiveSettingsAdapter(activityComponent);

        viewModel = new LiveSettingsViewModel(adapter, activityComponent, savedInstanceState);

        FragmentLiveSettingsBinding binding = FragmentLiveSettingsBinding.bind(bindingView);
        binding.setViewModel(viewModel);
        binding.genericErrorView.setViewModel(viewModel.errorViewModel);

        return viewModel;
    }

    /**
     * The visibility hint can arrive before the view model exists, hence the null check; when
     * visible, trackViewEnabled is rebound to the service's current hasImageOverlay flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && viewModel != null) {
                viewModel.reloadSatelliteViewSetting();
        }
    }
}
