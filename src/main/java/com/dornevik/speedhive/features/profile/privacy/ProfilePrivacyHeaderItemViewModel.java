/*
 * Item view model for a header row on the privacy screen: it exposes the header title to data
 * binding and opens the signed-in user's public profile.
 */
package com.dornevik.speedhive.features.profile.privacy;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;
import com.dornevik.speedhive.viewmodels.Header;

public class ProfilePrivacyHeaderItemViewModel extends BaseItemViewModel<Header> {

    public ProfilePrivacyHeaderItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public void setItem(Header headerViewModel) {
        this.viewModel = headerViewModel;
        // notifyChange refreshes every bound property, since a recycled row may now show a
        // different header.
        notifyChange();
    }

    public String getTitle() {
        return viewModel.title;
    }

    public void openPublicProfile() {
        UserLoginCredentials userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(appContext);
        // Without stored credentials the tap is ignored: nothing is tracked and no screen opens.
        if (userLoginCredentials == null) return;
        AnalyticsManager.getInstance().trackEvent("Social", "View My Public Profile", "");
        attachedActivity.startActivity(PublicProfileActivity.newIntent(appContext, userLoginCredentials.getUserId(), null, null, false));
    }
}
