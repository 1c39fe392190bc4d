/*
 * Supplies the rows of the live lap times list, pairing each inflated row layout with its own
 * LiveLapTimesItemViewModel through data binding.
 */
package com.dornevik.speedhive.features.live.laptimes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemLiveLapTimesBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;

public class LiveLapTimesAdapter extends BaseRecyclerViewAdapter
{

    public LiveLapTimesAdapter(ActivityComponent activityComponent)
    {
        super(activityComponent);
    }

    @Override
    public RecyclerViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_lap_times, viewGroup, false);
        // create the viewModel
        LiveLapTimesItemViewModel viewModel = new LiveLapTimesItemViewModel(getActivityComponent());
        // find the binding
        ItemLiveLapTimesBinding binding = ItemLiveLapTimesBinding.bind(view);
        // and bind the viewModel
        binding.setViewModel(viewModel);
        // Passing the view model to the holder keeps it together with the binding it was set on.
        return new LiveLapTimesViewHolder(view, binding, viewModel);
    }

    static class LiveLapTimesViewHolder extends RecyclerViewAdapter.ItemViewHolder
    {
        public LiveLapTimesViewHolder(View itemView, ViewDataBinding binding, LiveLapTimesItemViewModel viewModel)
        {
            super(itemView, binding, viewModel);
        }

    }
}
