/*
 * Backs one practice activity row. setItem stores the activity and notifyChange refreshes the
 * bound getters. getName returns the location's name, getTrackName the activity's own name, and
 * getDate the formatted start time. A click opens the sessions screen with the activity wrapped by
 * Parceler.
 */
package com.dornevik.speedhive.features.practice.activities;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.features.practice.sessions.SessionsActivity;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.models.practice.PracticeActivity;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;

import org.parceler.Parcels;

public class ActivitiesItemViewModel extends BaseItemViewModel<PracticeActivity> {

    public ActivitiesItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
    }

    @Override
    public void setItem(PracticeActivity item) {
        viewModel = item;
        notifyChange();
    }

    public String getName() {
        return viewModel.location.name;
    }

    public String getTrackName() {
        return viewModel.name;
    }

    public String getDate() {
        return DateHelper.getEventDate(appContext,viewModel.startTime, true);
    }

    public void onClick() {
        attachedActivity.startActivity(SessionsActivity.newIntent(appContext, Parcels.wrap(viewModel)));
    }
}
