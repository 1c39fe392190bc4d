/*
 * Creates the rows of the X2 Link products list. Every position uses one row layout, and each view
 * holder gets its own X2LinkProductsItemViewModel bound to the row through data binding.
 */
package com.dornevik.speedhive.features.bluetooth.x2link.products;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemX2linkProductBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;

public class X2LinkProductsAdapter extends BaseRecyclerViewAdapter {

    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 0;

    public X2LinkProductsAdapter(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns VIEW_TYPE_ITEM for every position, so onCreateViewHolder can ignore viewType.
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getItemViewHolder(parent);
    }

    /**
     * The holder keeps the view, its binding and the item view model together, and the item view
     * model's getters feed the item_x2link_product layout.
     */
    private RecyclerViewAdapter.ItemViewHolder getItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_x2link_product, parent, false);
        X2LinkProductsItemViewModel viewModel = new X2LinkProductsItemViewModel(getActivityComponent());
        ItemX2linkProductBinding binding = ItemX2linkProductBinding.bind(view);
        binding.setViewModel(viewModel);
        return new RecyclerViewAdapter.ItemViewHolder(view, binding, viewModel);
    }
}
