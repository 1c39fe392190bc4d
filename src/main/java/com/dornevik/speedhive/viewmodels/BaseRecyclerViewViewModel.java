/*
 * Base for list screens that adds a bindable refreshing flag, its own ErrorViewModel for error and
 * loading overlays, and exception reporting tagged with the subclass name.
 */
package com.dornevik.speedhive.viewmodels;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel;
import com.dornevik.mvvm.viewmodels.ViewModel;
import com.dornevik.speedhive.BR;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

public abstract class BaseRecyclerViewViewModel extends RecyclerViewViewModel {

    private boolean _refreshing = false;

    public final ErrorViewModel errorViewModel;

    public BaseRecyclerViewViewModel(ActivityComponent activityComponent, ViewModel.State state) {
        super(activityComponent, state);
        errorViewModel = new ErrorViewModel(activityComponent);
    }

    public boolean getRefreshing() {
        return _refreshing;
    }

    /**
     * Notifying BR.refreshing is what makes data-bound views re-read getRefreshing; setting the
     * field alone would not update them.
     */
    public void setRefreshing(boolean value) {
        _refreshing = value;
        this.notifyPropertyChanged(BR.refreshing);
    }

    /**
     * Only clears the flag, so a refresh ends at once unless a subclass overrides this method.
     */
    public void onRefresh() {
        setRefreshing(false);
    }

    protected void trackException(Exception ex) {
        AnalyticsManager.getInstance().trackException(this.getClass().getName(), ex);
    }
}
