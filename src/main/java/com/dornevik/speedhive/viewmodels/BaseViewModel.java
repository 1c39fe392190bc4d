/*
 * Base for screen view models that gives each instance its own ErrorViewModel, built from the same
 * ActivityComponent, and reports exceptions to AnalyticsManager under the concrete subclass name.
 */
package com.dornevik.speedhive.viewmodels;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

public class BaseViewModel extends ViewModel {

    public final ErrorViewModel errorViewModel;

    /**
     * Instantiates a new View model.
     *
     * @param activityComponent the activity component
     * @param state             the state
     */
    protected BaseViewModel(final ActivityComponent activityComponent, ViewModel.State state) {
        super(activityComponent, state);
        errorViewModel = new ErrorViewModel(activityComponent);
    }

    /**
     * getClass() yields the subclass at run time, so each report names the actual screen.
     */
    protected void trackException(Exception ex) {
        AnalyticsManager.getInstance().trackException(this.getClass().getName(), ex);
    }
}
