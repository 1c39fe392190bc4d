package com.dornevik.mvvm.viewmodels;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewModelBindings {
    /**
     * Binds a {@link RecyclerViewViewModel} to a RecyclerView, letting the viewModel set up the adapter and layout manager.
     * @param recyclerView - the recycler view to populate
     * @param viewModel - the viewModel that sets up the recycler view
     */
    public static void setRecyclerViewViewModel(RecyclerView recyclerView, RecyclerViewViewModel viewModel) {
        // A null view or viewmodel skips setup instead of throwing, leaving the RecyclerView
        // untouched.
        if (recyclerView != null && viewModel != null) {
            viewModel.setupRecyclerView(recyclerView);
        }
    }
}
