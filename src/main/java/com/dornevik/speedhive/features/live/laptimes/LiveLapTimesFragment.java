/*
 * Hosts the live lap times list. It creates the row adapter, hands it to a LiveLapTimesViewModel,
 * binds that model to the fragment layout and binds its error view model to the embedded generic
 * error view. It also links the horizontal scroll view with the recycler view for diagonal
 * scrolling and reports itself to analytics under a fixed tag.
 */
package com.dornevik.speedhive.features.live.laptimes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.FragmentLiveLapTimesBinding;
import com.dornevik.speedhive.features.base.BaseMvvmFragment;
import com.dornevik.speedhive.helpers.ScrollHelper;

public class LiveLapTimesFragment extends BaseMvvmFragment
{
    private LiveLapTimesViewModel viewModel;

    public static LiveLapTimesFragment newInstance()
    {
        return new LiveLapTimesFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_live_lap_times, container, false);
    }

    @Override
    protected ViewModel createAndBindViewModel(View view, ActivityComponent activityComponent, ViewModel.State savedViewModelState)
    {
        LiveLapTimesAdapter adapter = new LiveLapTimesAdapter(activityComponent);

        viewModel = new LiveLapTimesViewModel(adapter, activityComponent, savedViewModelState);
        FragmentLiveLapTimesBinding binding = FragmentLiveLapTimesBinding.bind(view);
        binding.setViewModel(viewModel);
        // The included error layout has its own binding, so its error view model has to be set
        // separately.
        binding.genericErrorView.setViewModel(viewModel.errorViewModel);
        ScrollHelper.setDiagonalScrolling(binding.horizontalScrollView, binding.recyclerView);
        return viewModel;
    }

    @Override
    protected String getAnalyticsTag()
    {
        return "Live Session Lap Times View";
    }
}
