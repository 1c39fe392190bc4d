/*
 * Static setters that write an AttachedActivity or the application Context straight into a
 * ViewModel's package-visible fields, without going through a constructor.
 */
package com.dornevik.mvvm.viewmodels;

import android.content.Context;

import com.dornevik.mvvm.injects.AttachedActivity;

public abstract class ViewModel_MembersInjector {
    public static void injectAttachedActivity(ViewModel instance,
            AttachedActivity attachedActivity) {
        instance.attachedActivity = attachedActivity;
    }

    public static void injectAppContext(ViewModel instance,
            Context appContext) {
        instance.appContext = appContext;
    }
}
