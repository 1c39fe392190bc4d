/*
 * Adapts a mixed list of diagnostic entries and section headers for a RecyclerView.
 * getItemViewType picks each row's kind from the item's class, and onCreateViewHolder inflates the
 * matching layout. Each new holder gets its own item view model, attached to the layout through
 * data binding and carried alongside the view.
 */
package com.dornevik.speedhive.features.bluetooth.x2link.diagnostics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.databinding.ItemHeaderBinding;
import com.dornevik.speedhive.databinding.ItemX2linkDiagnosticsBinding;
import com.dornevik.speedhive.features.base.BaseRecyclerViewAdapter;
import com.dornevik.speedhive.services.bluetooth.x2link.models.X2DiagnosticModel;
import com.dornevik.speedhive.viewmodels.Header;
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel;

public class X2LinkDiagnosticsAdapter extends BaseRecyclerViewAdapter {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; they must stay
     * distinct.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_HEADER = 1;

    public X2LinkDiagnosticsAdapter(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItems().get(position);
        if (item != null) {
            if (item instanceof X2DiagnosticModel){
                return VIEW_TYPE_ITEM;
            }else if (item instanceof Header){
                return VIEW_TYPE_HEADER;
            }
        }
        // Null items and items of any other class fall back to the base class's view type.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return getHeaderViewHolder(parent);
        }
        // Every type other than the header, including any fallback type from the base class, gets
        // the diagnostics row layout.
        return getItemViewHolder(parent);
    }

    private RecyclerViewAdapter.ItemViewHolder getItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_x2link_diagnostics, parent, false);
        X2LinkDiagnosticsItemViewModel viewModel = new X2LinkDiagnosticsItemViewModel(getActivityComponent());
        ItemX2linkDiagnosticsBinding binding = ItemX2linkDiagnosticsBinding.bind(v);
        binding.setViewModel(viewModel);
        return new RecyclerViewAdapter.ItemViewHolder(v, binding, viewModel);
    }

    private RecyclerViewAdapter.ItemViewHolder getHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        HeaderItemViewModel viewModel = new HeaderItemViewModel(getActivityComponent());
        ItemHeaderBinding binding = ItemHeaderBinding.bind(v);
        binding.setViewModel(viewModel);
        return new RecyclerViewAdapter.ItemViewHolder(v, binding, viewModel);
    }
}
