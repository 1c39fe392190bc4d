/*
 * Turns a mixed list of friend entries, section headers, recent search strings and search results
 * into rows, each with its own layout, binding class and item view model. getItemViewType picks a
 * view type from the item's runtime class. onCreateViewHolder maps that type to one of four
 * private builders. Each builder inflates the layout, binds a fresh view model and wraps all three
 * in an ItemViewHolder. Friend and search rows read the FriendsInput given through setExtraData,
 * so it must be set before those rows are created.
 */
package com.dornevik.speedhive.features.profile.friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemFriendBinding;
import com.dornevik.speedhive.databinding.ItemFriendSearchResultBinding;
import com.dornevik.speedhive.databinding.ItemHeaderBinding;
import com.dornevik.speedhive.databinding.ItemRecentSearchQueryBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;
import com.dornevik.speedhive.features.results.search.RecentSearchQueryItemViewModel;
import com.dornevik.speedhive.models.eventresults.search.SearchResult;
import com.dornevik.speedhive.models.products.profile.FollowFriend;
import com.dornevik.speedhive.viewmodels.Header;
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel;

public class FriendsAdapter extends BaseRecyclerViewAdapter {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_RECENT_SEARCH_QUERY = 2;
    public static final int VIEW_TYPE_SEARCH_RESULT = 3;

    /**
     * Template for per-row options; the adapter never hands it to a row directly, and each friend
     * or search row gets its own copy.
     */
    private FriendsInput friendsInput;

    public void setExtraData(FriendsInput friendsInput) {
        this.friendsInput = friendsInput;
    }

    public FriendsAdapter(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public int getItemViewType(int position) {
        // A null item or any other class falls through to the base adapter's type, which
        // onCreateViewHolder builds as a friend row unless it equals one of the three other
        // constants.
        Object item = getItems().get(position);
        if (item != null) {
            if (item instanceof FollowFriend) {
                return VIEW_TYPE_ITEM;
            } else if (item instanceof Header) {
                return VIEW_TYPE_HEADER;
            } else if (item instanceof String) {
                // Any String item is treated as a recent search query.
                return VIEW_TYPE_RECENT_SEARCH_QUERY;
            } else if (item instanceof SearchResult) {
                return VIEW_TYPE_SEARCH_RESULT;
            }
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // VIEW_TYPE_ITEM has no branch of its own; it and every unmatched type take the final
        // else.
        if (viewType == VIEW_TYPE_HEADER) {
            return getHeaderViewHolder(parent);
        } else if (viewType == VIEW_TYPE_RECENT_SEARCH_QUERY) {
            return getRecentSearchViewHolder(parent);
        } else if (viewType == VIEW_TYPE_SEARCH_RESULT) {
            return getSearchResultViewHolder(parent);
        } else {
            return getItemViewHolder(parent);
        }
    }

    private ItemViewHolder getItemViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false);
        // The copy keeps each row's view model from sharing or changing the adapter's
        // friendsInput; the copy constructor reads its fields, so a null friendsInput here throws
        // a NullPointerException.
        FriendsInput input = new FriendsInput(friendsInput);

        FriendsItemViewModel viewModel = new FriendsItemViewModel(getActivityComponent(), input);
        ItemFriendBinding binding = ItemFriendBinding.bind(view);
        binding.setViewModel(viewModel);
        return new ItemViewHolder(view, binding, viewModel);
    }

    private ItemViewHolder getSearchResultViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_search_result, parent, false);
        FriendsInput input = new FriendsInput(friendsInput);
        // Search results always offer the follow button, whatever the caller's showFollowButton
        // was; setting it on the copy leaves friend rows unaffected.
        input.showFollowButton = true;

        FriendsSearchItemViewModel viewModel = new FriendsSearchItemViewModel(getActivityComponent(), input);
        ItemFriendSearchResultBinding binding = ItemFriendSearchResultBinding.bind(view);
        binding.setViewModel(viewModel);
        return new ItemViewHolder(view, binding, viewModel);
    }

    private ItemViewHolder getHeaderViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        // Header rows need no FriendsInput.
        HeaderItemViewModel viewModel = new HeaderItemViewModel(getActivityComponent());
        ItemHeaderBinding binding = ItemHeaderBinding.bind(view);
        binding.setViewModel(viewModel);
        return new ItemViewHolder(view, binding, viewModel);
    }

    private ItemViewHolder getRecentSearchViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_search_query, parent, false);
        // The recent-search view model gets null as its second argument and no FriendsInput.
        RecentSearchQueryItemViewModel viewModel = new RecentSearchQueryItemViewModel(getActivityComponent(), null);
        ItemRecentSearchQueryBinding binding = ItemRecentSearchQueryBinding.bind(view);
        binding.setViewModel(viewModel);
        return new ItemViewHolder(view, binding, viewModel);
    }
}
