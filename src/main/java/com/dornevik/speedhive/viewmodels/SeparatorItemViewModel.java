/*
 * List-row view model for a Separator; it holds the item and refreshes bindings on setItem but
 * exposes no properties.
 */
package com.dornevik.speedhive.viewmodels;

import com.dornevik.mvvm.injects.ActivityComponent;

public class SeparatorItemViewModel extends BaseItemViewModel<Separator> {

    public SeparatorItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public void setItem(Separator item) {
        viewModel = item;
        notifyChange();
    }
}
