package com.dornevik.mvvm.viewmodels;

import com.dornevik.mvvm.injects.ActivityComponent;

/**
 * Binds a model to an item layout in a list
 */
public abstract class ItemViewModel<ITEM_T> extends ViewModel {
    /**
     * The viewmodel used to bind the data for the item
     */
    public ITEM_T viewModel;

    /**
     * Item viewmodels never restore saved state, so the base class receives null instead of a
     * State.
     */
    public ItemViewModel(ActivityComponent activityInjection) {
        super(activityInjection, null);
    }

    /**
     * The raw model that this item viewmodel should populate the viewmodel data with
     */
    public abstract void setItem(ITEM_T modelData);
}
