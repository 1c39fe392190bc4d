package com.dornevik.mvvm;

import android.app.Application;

import com.dornevik.mvvm.injects.AppComponent;

/**
 * Application that holds the app component; every ViewModelActivity and ViewModelFragment reaches it
 * to build its activity component.
 */
public abstract class MvvmApplication extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        getAppComponent();
    }

    /**
     * Builds the app component once per process.
     */
    protected abstract AppComponent createAppComponent();

    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = createAppComponent();
        }
        return appComponent;
    }
}
