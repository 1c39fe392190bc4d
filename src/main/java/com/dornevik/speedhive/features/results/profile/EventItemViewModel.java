/*
 * Binds one event in a list of event results. The getters expose the event's name, formatted start
 * date, location name and error state to the row layout. A click opens the sessions screen for
 * that event and passes along the user id given at construction.
 */
package com.dornevik.speedhive.features.results.profile;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.activities.SessionsActivity;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

public class EventItemViewModel extends BaseItemViewModel<Event> {

    private String userId;

    public EventItemViewModel(ActivityComponent activityComponent, String userId) {
        super(activityComponent);
        this.userId = userId;
    }

    @Override
    public void setItem(Event item) {
        // Replacing the wrapped event and calling notifyChange makes every bound getter be read
        // again, so a reused row shows the new event's data.
        this.viewModel = item;
        notifyChange();
    }

    public String getName() {
        return viewModel.name;
    }

    public String getDate() {
        return DateHelper.getEventDate(appContext, viewModel.startDate, true);
    }

    public String getTrackName() {
        return viewModel.location.name;
    }

    public boolean getShowError() {
        return viewModel.showError;
    }

    public int getErrorImageResourceId() {
        return R.drawable.no_search;
    }

    public String getErrorText() {
        return appContext.getString(R.string.search_event_results_error_text);
    }

    public void onClick() {
        // An event whose id is 0 is neither tracked nor opened, so the click does nothing.
        if (viewModel.id == 0) return;

        trackEvent("Event Results", "Click Event Results List Item", viewModel.name);
        attachedActivity.startActivity(SessionsActivity.newIntent(appContext, viewModel.id, viewModel, userId));
    }
}
