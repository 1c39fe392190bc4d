/*
 * Builds rows for a sectioned results list. View type 0 becomes a header row bound to a
 * HeaderItemViewModel. Any other type becomes an event row bound to an EventItemViewModel that is
 * given the profile's user id. Each holder keeps the inflated view, its data binding and its view
 * model together.
 */
package com.dornevik.speedhive.features.results.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.dornevik.mvvm.adapters.SectionedRecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemHeaderBinding;
import com.dornevik.speedhive.databinding.ItemResultsEventBinding;
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel;

public class PublicProfileAdapter extends SectionedRecyclerViewAdapter {
    /**
     * Handed to every event row view model when its holder is created.
     */
    private String userId;

    public PublicProfileAdapter(ActivityComponent component, String userId) {
        super(component);
        this.userId = userId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View item;
        // Only 0 selects the header layout. Every other value, including unexpected ones, falls
        // through to an event row.
        if (viewType == 0) {
            item = inflater.inflate(R.layout.item_header, parent, false);

            HeaderItemViewModel viewModel = new HeaderItemViewModel(getActivityComponent());
            // The view model is created and bound once per holder, so RecyclerView reuses the same
            // binding and view model when it recycles the holder.
            ItemHeaderBinding binding = ItemHeaderBinding.bind(item);
            binding.setViewModel(viewModel);

            return new ItemViewHolder(item, binding, viewModel);
        } else {
            item = inflater.inflate(R.layout.item_results_event, parent, false);

            EventItemViewModel viewModel = new EventItemViewModel(getActivityComponent(), userId);
            ItemResultsEventBinding binding = ItemResultsEventBinding.bind(item);
            binding.setViewModel(viewModel);

            return new PersonalResultsViewHolder(item, binding, viewModel);
        }
    }

    /**
     * Adds nothing beyond a constructor that narrows the model type to EventItemViewModel.
     */
    private static class PersonalResultsViewHolder extends ItemViewHolder {
        PersonalResultsViewHolder(View itemView, ViewDataBinding binding, EventItemViewModel model) {
            super(itemView, binding, model);
        }
    }
}
