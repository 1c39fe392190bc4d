/*
 * Root component contract: injection entry points for activities and fragments, plus the
 * application Context.
 */
package com.dornevik.mvvm.injects;

import android.content.Context;

import com.dornevik.mvvm.activities.ViewModelActivity;
import com.dornevik.mvvm.fragments.ViewModelFragment;

public interface AppComponent {
    void inject(ViewModelActivity activity);

    void inject(ViewModelFragment fragment);

    Context appContext();
}
