/*
 * Hosts the dashboard view of one competitor's live lap data. It inflates the dashboard layout
 * and, when the base fragment asks, creates a LiveLapTimesDashboardViewModel, binds it to that
 * layout and returns it.
 */
package com.dornevik.speedhive.features.live.laptimes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentLiveLapTimesDashboardBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;

public class LiveLapTimesDashboardFragment extends BaseMvvmFragment
{
    private LiveLapTimesDashboardViewModel viewModel;

    public static LiveLapTimesDashboardFragment newInstance()
    {
        return new LiveLapTimesDashboardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_live_lap_times_dashboard, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View view, ActivityComponent activityComponent, ViewModel.State savedViewModelState)
    {
        viewModel = new LiveLapTimesDashboardViewModel(activityComponent, savedViewModelState);
        FragmentLiveLapTimesDashboardBinding binding = FragmentLiveLapTimesDashboardBinding.bind(view);
        // Binding before returning means the layout observes the same instance the base fragment
        // receives.
        binding.setViewModel(viewModel);
        return viewModel;
    }
}
