/*
 * Feeds the search screen's list, which mixes three kinds of items: search results, headers, and
 * plain strings that are recent queries. getItemViewType picks a type from the runtime class of
 * the item at a position. onCreateViewHolder then inflates the matching layout, binds it to a new
 * item view model and wraps both in a holder. The search callback from the constructor goes only
 * to recent-query rows, so a tap on one can run that query.
 */
package com.dornevik.speedhive.features.results.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemHeaderBinding;
import com.dornevik.speedhive.databinding.ItemRecentSearchQueryBinding;
import com.dornevik.speedhive.databinding.ItemSearchEventResultsBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;
import com.dornevik.speedhive.models.eventresults.search.SearchResult;
import com.dornevik.speedhive.utils.Runnable1;
import com.dornevik.speedhive.viewmodels.Header;
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel;

public class SearchEventResultsAdapter extends BaseRecyclerViewAdapter {

    /**
     * These type codes are returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_RECENT_SEARCH_QUERY = 2;
    private final Runnable1<String> searchRunnable;

    public SearchEventResultsAdapter(ActivityComponent activityComponent, Runnable1<String> searchRunnable){
        super(activityComponent);
        this.searchRunnable = searchRunnable;
    }

    @Override
    public int getItemViewType(int position){
        // A null item, or an item of any other class, gets the base class's view type.
        Object itemViewModel = getItems().get(position);

        if (itemViewModel != null) {
            if (itemViewModel instanceof SearchResult) {
                return VIEW_TYPE_ITEM;
            } else if (itemViewModel instanceof Header) {
                return VIEW_TYPE_HEADER;
            } else if (itemViewModel instanceof String) {
                return VIEW_TYPE_RECENT_SEARCH_QUERY;
            }
        }

        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder holder;

        if (viewType == VIEW_TYPE_HEADER) {
            holder = getHeaderViewHolder(parent);
        } else if (viewType == VIEW_TYPE_RECENT_SEARCH_QUERY) {
            holder = getRecentSearchViewHolder(parent);
        } else {
            holder = getItemViewHolder(parent);
        }

        return holder;
    }

    private ItemViewHolder getItemViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot set to false leaves adding the view to the RecyclerView.
        // Each holder gets its own SearchEventResultsItemViewModel bound to its row.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_search_event_results,
                parent,
                false);

        SearchEventResultsItemViewModel itemViewModel = new SearchEventResultsItemViewModel(getActivityComponent());
        ItemSearchEventResultsBinding binding = ItemSearchEventResultsBinding.bind(view);
        binding.setViewModel(itemViewModel);

        return new RecyclerViewAdapter.ItemViewHolder(view, binding, itemViewModel);
    }

    private ItemViewHolder getHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header, viewGroup, false);
        HeaderItemViewModel itemViewModel = new HeaderItemViewModel(getActivityComponent());

        ItemHeaderBinding headerBinding = ItemHeaderBinding.bind(view);
        headerBinding.setViewModel(itemViewModel);
        return new ItemViewHolder(view, headerBinding, itemViewModel);
    }


    private ItemViewHolder getRecentSearchViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recent_search_query, viewGroup, false);
        // Each recent-query row's view model holds the same searchRunnable, so a tap on any of
        // them calls back into the activity's search field.
        RecentSearchQueryItemViewModel itemViewModel = new RecentSearchQueryItemViewModel(getActivityComponent(), searchRunnable);

        ItemRecentSearchQueryBinding headerBinding = ItemRecentSearchQueryBinding.bind(view);
        headerBinding.setViewModel(itemViewModel);
        return new ItemViewHolder(view, headerBinding, itemViewModel);
    }
}
