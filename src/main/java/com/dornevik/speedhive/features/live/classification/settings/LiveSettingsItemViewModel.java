/*
 * Binds one LiveSetting row: the getters return an empty name and false when no item is set, and
 * toggleSelected flips the item in place and passes it to the service.
 */
package com.dornevik.speedhive.features.live.classification.settings;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.services.signalr.LiveClassificationService;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

public class LiveSettingsItemViewModel extends BaseItemViewModel<LiveSetting> {

    public LiveSettingsItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public void setItem(LiveSetting viewModel) {
        // notifyChange refreshes every bound property, because a recycled row receives a different
        // item.
        this.viewModel = viewModel;
        notifyChange();
    }

    public String getName() {
        if (viewModel == null) {
            return "";
        }

        return viewModel.name;
    }

    public boolean getSelected() {
        if (viewModel == null) {
            return false;
        }

        return viewModel.selected;
    }

    /**
     * Does nothing without an item. Otherwise it changes the shared LiveSetting object itself, so
     * any list holding it sees the new value before the service is told.
     */
    public void toggleSelected() {
        if (viewModel == null) {
            return;
        }

        viewModel.selected = !viewModel.selected;

        LiveClassificationService.getInstance().setSetting(viewModel);

        notifyPropertyChanged(BR.selected);
    }

}
