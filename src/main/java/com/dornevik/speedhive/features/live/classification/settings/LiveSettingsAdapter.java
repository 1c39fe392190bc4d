/*
 * Creates the rows of the settings list. Each new holder inflates item_live_settings, creates its
 * own LiveSettingsItemViewModel, binds that view model into the row's layout, and wraps the view,
 * binding and view model together in a LiveSettingsViewHolder.
 */
package com.dornevik.speedhive.features.live.classification.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemLiveSettingsBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;

public class LiveSettingsAdapter extends BaseRecyclerViewAdapter {

    public LiveSettingsAdapter(ActivityComponent component) {
        super(component);
    }

    @Override
    public RecyclerViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_settings, parent, false);

        LiveSettingsItemViewModel itemViewModel = new LiveSettingsItemViewModel(getActivityComponent());

        ItemLiveSettingsBinding binding = ItemLiveSettingsBinding.bind(view);
        binding.setViewModel(itemViewModel);

        return new LiveSettingsViewHolder(view, binding, itemViewModel);
    }

    /**
     * Adds nothing to the base holder; it only passes the typed item view model through to it.
     */
    static class LiveSettingsViewHolder extends RecyclerViewAdapter.ItemViewHolder {
        public LiveSettingsViewHolder(View itemView, ViewDataBinding binding, LiveSettingsItemViewModel viewModel) {
            super(itemView, binding, viewModel);
        }
    }

}
