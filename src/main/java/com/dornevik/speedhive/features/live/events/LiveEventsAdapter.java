/*
 * Supplies the rows of the live events list. getItemViewType reads flags on each position's Event
 * to pick a view type, and onCreateViewHolder turns that type into a holder. Error rows get an
 * error layout whose nested generic error view is wired to the row model's own ErrorViewModel.
 * Every other type, including the footer and header codes, gets the live-event item layout. Its
 * LiveEventsItemViewModel exposes those same flags as getters. Each holder pairs an inflated view,
 * its data binding and a fresh view model.
 */
package com.dornevik.speedhive.features.live.events;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.GenericErrorViewBinding;
import com.dornevik.speedhive.databinding.ItemErrorLiveTimingEventBinding;
import com.dornevik.speedhive.databinding.ItemHeaderBinding;
import com.dornevik.speedhive.databinding.ItemLiveEventsBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;
import com.dornevik.speedhive.models.livetiming.Event;
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel;

public class LiveEventsAdapter extends BaseRecyclerViewAdapter {

    /**
     * View type codes returned by getItemViewType; only their distinctness matters, since
     * RecyclerView pools recycled holders per code.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_FOOTER = 3;
    private static final int VIEW_TYPE_ERROR_MESSAGE = 4;

    /**
     * Narrows the view model argument to LiveEventsItemViewModel and otherwise passes everything
     * to ItemViewHolder.
     */
    static class LiveEventsViewHolder extends ItemViewHolder {
        public LiveEventsViewHolder(View itemView, ViewDataBinding binding, LiveEventsItemViewModel viewModel) {
            super(itemView, binding, viewModel);
        }
    }

    public LiveEventsAdapter(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be an Event or null, or this cast throws ClassCastException; a null item
        // falls through to the base class code.
        Event item = (Event) getItems().get(position);
        if (item != null) {
            // Order decides ties: an Event flagged both footer and recently-finished header counts
            // as a footer, and the error flag is checked only when neither is set.
            if (item.isFooter) {
                return VIEW_TYPE_FOOTER;
            } else if (item.isHeaderRecentlyFinished) {
                return VIEW_TYPE_HEADER;
            } else if (item.isErrorView) {
                return VIEW_TYPE_ERROR_MESSAGE;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the error code gets its own holder; footer, header and item codes all reach the
        // item holder.
        if (viewType == VIEW_TYPE_ERROR_MESSAGE) {
            return getErrorViewHolder(parent);
        }
        return getItemViewHolder(parent);
    }

    private ItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row layout params while leaving
        // attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        HeaderItemViewModel viewModel = new HeaderItemViewModel(getActivityComponent());
        ItemHeaderBinding binding = ItemHeaderBinding.bind(itemView);
        binding.setViewModel(viewModel);

        return new ItemViewHolder(itemView, binding, viewModel);
    }

    private ItemViewHolder getItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_events, parent, false);
        LiveEventsItemViewModel viewModel = new LiveEventsItemViewModel(getActivityComponent());
        ItemLiveEventsBinding binding = ItemLiveEventsBinding.bind(itemView);
        binding.setViewModel(viewModel);

        return new ItemViewHolder(itemView, binding, viewModel);
    }

    private ItemViewHolder getErrorViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_error_live_timing_event, parent, false);
        LiveEventsErrorItemViewModel viewModel = new LiveEventsErrorItemViewModel(getActivityComponent());
        ItemErrorLiveTimingEventBinding binding = ItemErrorLiveTimingEventBinding.bind(itemView);
        binding.setViewModel(viewModel);
        // Sharing the row model's ErrorViewModel lets the message set in setItem appear in the
        // included view; the null check skips wiring when the binding has no such view.
        GenericErrorViewBinding genericErrorView = binding.genericErrorView;
        if (genericErrorView != null) {
            genericErrorView.setViewModel(viewModel.errorViewModel);
        }
        return new ItemViewHolder(itemView, binding, viewModel);
    }
}
