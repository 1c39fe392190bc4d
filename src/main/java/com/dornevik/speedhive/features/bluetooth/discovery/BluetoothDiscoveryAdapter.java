/*
 * Feeds a RecyclerView list of discovered Bluetooth devices mixed with header and footer rows.
 * getItemViewType tags each item by its class, and onCreateViewHolder turns that tag into a holder
 * whose layout, data binding and fresh item view model match the row kind. X2Link devices, TR2
 * generic devices, headers and footers each get their own layout. Any other item falls through to
 * the base adapter's view type and, at creation, to the X2Link holder.
 */
package com.dornevik.speedhive.features.bluetooth.discovery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemFooterBinding;
import com.dornevik.speedhive.databinding.ItemHeaderX2linkDiscoveryBinding;
import com.dornevik.speedhive.databinding.ItemTr2GenericDiscoveryBinding;
import com.dornevik.speedhive.databinding.ItemX2linkDiscoveryBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2LinkDiscoveredDevice;
import com.dornevik.speedhive.viewmodels.Footer;
import com.dornevik.speedhive.viewmodels.FooterItemViewModel;
import com.dornevik.speedhive.viewmodels.Header;
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel;

public class BluetoothDiscoveryAdapter extends BaseRecyclerViewAdapter {

    /**
     * Row kind codes shared by getItemViewType and onCreateViewHolder; each code selects one pair
     * of layout and view model.
     */
    private static final int VIEW_TYPE_ITEM_X2 = 0;
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_FOOTER = 2;
    private static final int VIEW_TYPE_ITEM_TR2 = 3;

    public BluetoothDiscoveryAdapter(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItems().get(position);

        // Null items and unknown classes are left to the base adapter's view type.
        if (item != null) {
            if (item instanceof X2LinkDiscoveredDevice) {
                return VIEW_TYPE_ITEM_X2;
            }

            if (item instanceof TR2GenericDiscoveredDevice) {
                return VIEW_TYPE_ITEM_TR2;
            }

            if (item instanceof Header) {
                return VIEW_TYPE_HEADER;
            }

            if (item instanceof Footer) {
                return VIEW_TYPE_FOOTER;
            }
        }

        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return getHeaderViewHolder(parent);
        }

        if (viewType == VIEW_TYPE_FOOTER) {
            return getFooterViewHolder(parent);
        }

        if (viewType == VIEW_TYPE_ITEM_TR2) {
            return getTR2ItemViewHolder(parent);
        }

        // The X2Link holder is the default, so it covers VIEW_TYPE_ITEM_X2 as well as any type the
        // base adapter produced for other items.
        return getItemViewHolder(parent);
    }

    private ItemViewHolder getItemViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false leaves the attaching to the RecyclerView. The holder
        // then gets its own view model, bound to the layout so the binding reads from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_x2link_discovery, parent, false);
        X2LinkDiscoveryItemViewModel viewModel = new X2LinkDiscoveryItemViewModel(getActivityComponent());
        ItemX2linkDiscoveryBinding binding = ItemX2linkDiscoveryBinding.bind(view);
        binding.setViewModel(viewModel);
        return new ItemViewHolder(view, binding, viewModel);
    }

    private RecyclerViewAdapter.ItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_x2link_discovery, parent, false);
        // Each header holder owns a new HeaderItemViewModel, so rows do not share one view model.
        HeaderItemViewModel viewModel = new HeaderItemViewModel(getActivityComponent());
        ItemHeaderX2linkDiscoveryBinding binding = ItemHeaderX2linkDiscoveryBinding.bind(view);
        binding.setViewModel(viewModel);
        return new ItemViewHolder(view, binding, viewModel);
    }

    private RecyclerViewAdapter.ItemViewHolder getFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false);
        FooterItemViewModel viewModel = new FooterItemViewModel(getActivityComponent());
        ItemFooterBinding binding = ItemFooterBinding.bind(view);
        binding.setViewModel(viewModel);
        return new ItemViewHolder(view, binding, viewModel);
    }

    private RecyclerViewAdapter.ItemViewHolder getTR2ItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tr2_generic_discovery, parent, false);
        TR2GenericDiscoveryItemViewModel viewModel = new TR2GenericDiscoveryItemViewModel(getActivityComponent());
        ItemTr2GenericDiscoveryBinding binding = ItemTr2GenericDiscoveryBinding.bind(view);
        binding.setViewModel(viewModel);
        return new ItemViewHolder(view, binding, viewModel);
    }
}
