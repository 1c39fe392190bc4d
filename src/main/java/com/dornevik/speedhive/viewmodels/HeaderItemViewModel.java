/*
 * Binds a Header to a list row and exposes its title; setItem replaces the header and refreshes
 * every bound property.
 */
package com.dornevik.speedhive.viewmodels;

import com.dornevik.mvvm.injects.ActivityComponent;

public class HeaderItemViewModel extends BaseItemViewModel<Header> {

    public HeaderItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public void setItem(Header header) {
        viewModel = header;
        notifyChange();
    }

    public String getTitle() {
        return viewModel.title;
    }
}
