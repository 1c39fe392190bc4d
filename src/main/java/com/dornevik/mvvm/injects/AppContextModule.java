/*
 * Stores the Application as a Context and returns that same object from every provide call.
 */
package com.dornevik.mvvm.injects;

import android.app.Application;
import android.content.Context;

public class AppContextModule {
    private final Context appContext;

    public AppContextModule(Application app) {
        appContext = app;
    }

    Context provideAppContext() {
        return appContext;
    }
}
