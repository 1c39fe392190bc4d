/*
 * Holds one recent search query string as a list row. On click it logs an analytics event and
 * hands the query on: to the search callback given at construction if one was passed, otherwise as
 * a FriendsActivity.SetQuery event posted on the default EventBus.
 */
package com.dornevik.speedhive.features.results.search;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.friends.FriendsActivity;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.utils.Runnable1;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

import org.greenrobot.eventbus.EventBus;

public class RecentSearchQueryItemViewModel extends BaseItemViewModel<String> {
    private final Runnable1<String> searchRunnable;
    private int imageSourceId = R.drawable.transparent;

    public RecentSearchQueryItemViewModel(ActivityComponent activityComponent, Runnable1<String> searchRunnable) {
        super(activityComponent);
        this.searchRunnable = searchRunnable;
    }

    @Override
    public void setItem(String viewModel) {
        this.viewModel = viewModel;
        notifyChange();
    }

    public String getRecentQuery() {
        return this.viewModel;
    }

    public void onClick() {
        AnalyticsManager.getInstance().trackEvent("Event Results", "Click Recent Search Query", "");

        // With no callback, the query goes out as an event that any subscriber to SetQuery on the
        // default bus receives, so the row works on screens that pass null.
        if (searchRunnable != null) {
            searchRunnable.run(viewModel);
        } else {
            EventBus.getDefault().post(new FriendsActivity.SetQuery(viewModel));
        }
    }
}
