package com.dornevik.mvvm.adapters;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ItemViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows are item viewmodels bound to their layouts. Subclasses create the holders;
 * binding a row hands the row's model to the holder's item viewmodel.
 */
public abstract class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ItemViewHolder> {

    private final ActivityComponent activityComponent;

    private ArrayList items = new ArrayList();

    public RecyclerViewAdapter(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    /**
     * The component that item viewmodels of this adapter are built with.
     */
    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    /**
     * The rows of the list; never null. Raw, so that a viewmodel can keep the rows in its saved
     * state as a list of their own type.
     */
    public ArrayList getItems() {
        return items;
    }

    /**
     * Replaces all rows with a copy of the given list; null empties the list.
     */
    @SuppressWarnings("unchecked")
    public void setItems(List<?> newItems) {
        items = newItems != null ? new ArrayList(newItems) : new ArrayList();
        notifyDataSetChanged();
    }

    /**
     * The same as setItems(List); its type matches getItems, so Kotlin callers can write
     * {@code adapter.items = list}.
     */
    public void setItems(ArrayList<?> newItems) {
        setItems((List<?>) newItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.setItem(items.get(position));
    }

    /**
     * Holds a row's binding and the item viewmodel set on it.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        protected final ViewDataBinding binding;
        protected final ItemViewModel viewModel;

        public ItemViewHolder(View itemView, ViewDataBinding binding, ItemViewModel viewModel) {
            super(itemView);
            this.binding = binding;
            this.viewModel = viewModel;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public ItemViewModel getViewModel() {
            return viewModel;
        }

        /**
         * Gives the row's model to the item viewmodel and applies the binding at once, so a recycled
         * row never shows the previous row's values.
         */
        @SuppressWarnings("unchecked")
        public void setItem(Object item) {
            viewModel.setItem(item);
            binding.executePendingBindings();
        }
    }
}
