/*
 * Maps the privacy screen's mixed item list to row types and builds a data-bound view holder for
 * each row. getItemViewType sorts items by class into setting, header and footer.
 * onCreateViewHolder uses that type to pick the layout, binding class and item view model that
 * belong together. Each holder keeps the view, its binding and its item view model.
 */
package com.dornevik.speedhive.features.profile.privacy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemFooterBinding;
import com.dornevik.speedhive.databinding.ItemProfilePrivacyHeaderBinding;
import com.dornevik.speedhive.databinding.ItemProfilePrivacySettingBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;
import com.dornevik.speedhive.viewmodels.Footer;
import com.dornevik.speedhive.viewmodels.FooterItemViewModel;
import com.dornevik.speedhive.viewmodels.Header;

public class ProfilePrivacyAdapter extends BaseRecyclerViewAdapter {

    /**
     * The numbers only need to differ from one another, because onCreateViewHolder matches on
     * them.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_FOOTER = 2;

    public ProfilePrivacyAdapter(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItems().get(position);
        // Null items and items of other classes fall through to the base class's type.
        if (item != null) {
            if (item instanceof ProfilePrivacySetting) {
                return VIEW_TYPE_ITEM;
            } else if (item instanceof Header) {
                return VIEW_TYPE_HEADER;
            } else if (item instanceof Footer) {
                return VIEW_TYPE_FOOTER;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than header or footer, including one coming from the base class, gets a
        // setting row.
        if (viewType == VIEW_TYPE_HEADER) {
            return getHeaderViewHolder(parent);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            return getFooterViewHolder(parent);
        } else {
            return getItemViewHolder(parent);
        }
    }

    private ItemViewHolder getItemViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so layout params are taken from it.
        View view = inflater.inflate(R.layout.item_profile_privacy_setting, parent, false);
        ProfilePrivacyItemViewModel itemViewModel = new ProfilePrivacyItemViewModel(getActivityComponent());
        ItemProfilePrivacySettingBinding binding = ItemProfilePrivacySettingBinding.bind(view);
        // Each holder gets its own item view model, created once per holder rather than once per
        // bound item.
        binding.setViewModel(itemViewModel);

        return new ItemViewHolder(view, binding, itemViewModel);
    }

    private ItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_profile_privacy_header, parent, false);
        // Header rows get a view model that can open the user's public profile.
        ProfilePrivacyHeaderItemViewModel itemViewModel = new ProfilePrivacyHeaderItemViewModel(getActivityComponent());
        ItemProfilePrivacyHeaderBinding binding = ItemProfilePrivacyHeaderBinding.bind(view);
        binding.setViewModel(itemViewModel);

        return new ItemViewHolder(view, binding, itemViewModel);
    }

    private ItemViewHolder getFooterViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_footer, parent, false);
        // Footer rows use the shared FooterItemViewModel and the item_footer layout.
        FooterItemViewModel itemViewModel = new FooterItemViewModel(getActivityComponent());
        ItemFooterBinding binding = ItemFooterBinding.bind(view);
        binding.setViewModel(itemViewModel);

        return new ItemViewHolder(view, binding, itemViewModel);
    }
}
