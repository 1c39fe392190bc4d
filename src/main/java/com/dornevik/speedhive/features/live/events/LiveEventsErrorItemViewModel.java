/*
 * Backs an error row in the live events list. Each bound Event makes the owned ErrorViewModel show
 * the no-data-with-filters message, whatever the event holds. notifyChange then refreshes the
 * data-bound views.
 */
package com.dornevik.speedhive.features.live.events;

import com.dornevik.mvvm.injects.ActivityComponent;
import com.dornevik.speedhive.models.livetiming.Event;
import com.dornevik.speedhive.viewmodels.BaseItemViewModel;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;

public class LiveEventsErrorItemViewModel extends BaseItemViewModel<Event> {

    /**
     * Created once per row model; the adapter binds it to the row's nested generic error view.
     */
    public final ErrorViewModel errorViewModel;

    public LiveEventsErrorItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);

        this.errorViewModel = new ErrorViewModel(activityComponent);
    }

    @Override
    public void setItem(Event live) {
        viewModel = live;
        errorViewModel.showErrorMessage(ErrorViewModel.ErrorMessage.NO_DATA_FILTERS);
        notifyChange();
    }

    public void onClick() {

    }
}
