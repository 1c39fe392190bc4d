/*
 * List item whose item is an ErrorViewModel.ErrorMessage, paired with its own ErrorViewModel
 * instance.
 */
package com.dornevik.speedhive.viewmodels;

import com.dornevik.mvvm.injects.ActivityComponent;

public class ErrorItemViewModel extends BaseItemViewModel<ErrorViewModel.ErrorMessage> {

    public final ErrorViewModel errorViewModel;

    public ErrorItemViewModel(ActivityComponent activityComponent) {
        super(activityComponent);
        errorViewModel = new ErrorViewModel(activityComponent);
    }

    /**
     * Stores the message and calls notifyChange so every bound property of the row is re-read.
     */
    @Override
    public void setItem(ErrorViewModel.ErrorMessage errorMessage) {
        viewModel = errorMessage;
        notifyChange();
    }

    public void onClick() {

    }
}
