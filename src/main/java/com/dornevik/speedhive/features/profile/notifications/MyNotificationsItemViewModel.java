/*
 * Binds one notification setting to a switch row. The switch state comes from the setting's
 * enabled flag, inverted when the setting asks for it. A toggle updates the switch at once and
 * sends the change through the setting's update call. When that call succeeds the account's
 * profile is requested again.
 */
package com.dornevik.speedhive.features.profile.notifications;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.features.profile.UsersAndProductManager;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

import io.reactivex.schedulers.Schedulers;

public class MyNotificationsItemViewModel extends BaseItemViewModel<MyNotificationsSetting> {
    public MyNotificationsItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override public void setItem(MyNotificationsSetting myNotificationsSetting) {
        viewModel = myNotificationsSetting;
        notifyChange();
    }

    public String getName() {
        return viewModel.getName();
    }

    public boolean getSelected() {
        // With inverted UI the switch shows the opposite of the stored flag. For example, enabled
        // true is shown as unchecked.
        if(viewModel.getInvertSettingUI()) {
            return !viewModel.getEnabled();
        }
        return viewModel.getEnabled();
    }

    public boolean getControlEnabled() {
        return viewModel.getControlEnabled();
    }

    public void toggleSelected() {
        // Taps on a disabled control change nothing and send no request.
        if(!getControlEnabled()) {
            return;
        }

        // The local value flips before the server call, so the switch updates at once. If the call
        // fails, the error is tracked and the previous value is restored.
        final boolean previousEnabled = viewModel.getEnabled();
        viewModel.setEnabled(!previousEnabled);
        notifyPropertyChanged(BR.selected);

        viewModel.getUpdateSettings()
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    // After a successful update the profile is fetched, with the account id passed
                    // as both arguments.
                    UsersAndProductManager.getInstance()
                            .getProfile(viewModel.getAccountId(), viewModel.getAccountId());
                }, throwable -> {
                    AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), new Exception(throwable));
                    viewModel.setEnabled(previousEnabled);
                    notifyPropertyChanged(BR.selected);
                });
    }
}
