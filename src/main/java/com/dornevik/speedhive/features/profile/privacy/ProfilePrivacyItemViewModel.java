/*
 * Item view model for a privacy switch row. A tap flips the bound flag at once. Turning privacy on
 * waits for the user to confirm in a dialog, while turning it off sends the change right away.
 * ProfilePrivacySetting.setProfilePrivate builds the request from the current flag, and its
 * outcome either refreshes the profile or reverts the flag.
 */
package com.dornevik.speedhive.features.profile.privacy;

import android.view.View;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.UsersAndProductManager;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

import io.reactivex.schedulers.Schedulers;

public class ProfilePrivacyItemViewModel extends BaseItemViewModel<ProfilePrivacySetting> {
    public ProfilePrivacyItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public void setItem(ProfilePrivacySetting profilePrivacySetting) {
        this.viewModel = profilePrivacySetting;
        notifyChange();
    }

    public String getName() {
        return viewModel.getName();
    }

    public boolean getSelected() {
        return viewModel.enabled;
    }

    public void toggleSelected(View view) {
        viewModel.enabled = !viewModel.enabled;
        // The switch updates before any dialog or request, so the UI shows the new value
        // immediately.
        notifyPropertyChanged(BR.selected);
        // With a null view the flag changes only locally: no dialog appears and no request is
        // sent.
        if (view != null) {
            // Making the profile private asks for confirmation first; cancelling reverts the toggle
            if (viewModel.enabled) {
                ActivityHelper.createDialog(view.getContext(),
                        appContext.getString(R.string.profile_private_confirmation_alert_message),
                        appContext.getString(R.string.profile_private_confirmation_alert_confirm),
                        appContext.getString(R.string.general_cancel),
                        (dialog1, which) -> {
                            updateProfilePrivateSetting();
                            // Confirming also clears the stored follow-friends preference after
                            // the request has been started.
                            UserPreferencesHelper.setFollowFriends(appContext, null);
                        },
                        (dialog2, which) -> {
                            viewModel.enabled = false;
                            notifyPropertyChanged(BR.selected);
                        }).show();
            } else {
                updateProfilePrivateSetting();
            }
        }
    }

    /**
     * The request runs on the io scheduler. On success the profile is fetched again. A failure is
     * reported to analytics, and the switch returns to its previous state.
     */
    private void updateProfilePrivateSetting() {
        // The requested value is captured now, so the rollback restores the opposite of what was
        // sent even if enabled changes before the response arrives.
        final boolean requested = viewModel.enabled;
        AnalyticsManager.getInstance().trackEvent("Social", "Change Settings",
                viewModel.enabled ? "Private On" : "Private Off");
        viewModel.setProfilePrivate()
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                            UsersAndProductManager.getInstance().getProfile(viewModel.getAccountId(), viewModel.getAccountId());
                        },
                        e -> {
                            AnalyticsManager.getInstance().trackException(getClass().getSimpleName(), new Exception(e));
                            viewModel.enabled = !requested;
                            notifyPropertyChanged(BR.selected);
                        });
    }
}
