/*
 * Holds one activity and wraps it in a new weak-referencing AttachedViewModelActivity on each
 * provide call.
 */
package com.dornevik.mvvm.injects;

import com.dornevik.mvvm.activities.ViewModelActivity;

public final class ActivityModule {

    private final ViewModelActivity activity;

    public ActivityModule(ViewModelActivity activity) {
        this.activity = activity;
    }

    AttachedActivity provideAttachedActivity() {
        return new AttachedViewModelActivity(activity);
    }
}
