/*
 * Declares how an activity-scoped component supplies a view model's dependencies.
 */
package com.dornevik.mvvm.injects;

import com.dornevik.mvvm.viewmodels.ViewModel;

public interface ActivityComponent {
    void inject(ViewModel viewModel);
}
