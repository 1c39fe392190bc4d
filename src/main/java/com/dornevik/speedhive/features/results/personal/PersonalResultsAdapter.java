/*
 * Turns a mixed item list into two kinds of rows for the personal results list. getItemViewType
 * picks the kind from the item's class: Event items become event rows and Header items become
 * header rows. onCreateViewHolder then inflates the matching layout and connects its binding to a
 * new item view model. Event row view models also get the user id the adapter was built with.
 */
package com.dornevik.speedhive.features.results.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemHeaderBinding;
import com.dornevik.speedhive.databinding.ItemResultsEventBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;
import com.dornevik.speedhive.features.results.profile.EventItemViewModel;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.viewmodels.Header;
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel;

public class PersonalResultsAdapter extends BaseRecyclerViewAdapter {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_HEADER = 1;

    /**
     * Set once in the constructor and handed to every event row's view model.
     */
    private String userId;


    public PersonalResultsAdapter(ActivityComponent activityComponent, String userId) {
        super(activityComponent);
        this.userId = userId;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItems().get(position);

        if (item != null) {
            if (item instanceof Event) {
                return VIEW_TYPE_ITEM;
            } else if (item instanceof Header) {
                return VIEW_TYPE_HEADER;
            }
        }

        // A null entry, or any class other than Event or Header, falls back to the base adapter's
        // type.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than VIEW_TYPE_HEADER, including the base fallback, gets an event row,
        // because the default branch shares the VIEW_TYPE_ITEM case.
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return getHeaderViewHolder(parent);
            case VIEW_TYPE_ITEM:
            default:
                return getItemViewHolder(parent);
        }
    }

    private RecyclerViewAdapter.ItemViewHolder getItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_results_event, parent, false);
        // Each holder gets its own view model, and all of them share the adapter's user id.
        EventItemViewModel viewModel = new EventItemViewModel(getActivityComponent(), userId);
        ItemResultsEventBinding binding = ItemResultsEventBinding.bind(view);
        binding.setViewModel(viewModel);
        return new RecyclerViewAdapter.ItemViewHolder(view, binding, viewModel);
    }

    private RecyclerViewAdapter.ItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        HeaderItemViewModel viewModel = new HeaderItemViewModel(getActivityComponent());
        ItemHeaderBinding binding = ItemHeaderBinding.bind(view);
        binding.setViewModel(viewModel);
        return new RecyclerViewAdapter.ItemViewHolder(view, binding, viewModel);
    }
}
