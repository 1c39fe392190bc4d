/*
 * Implements AttachedActivity by forwarding each call to a ViewModelActivity held only through a
 * WeakReference, so a view model that keeps this object does not keep the activity alive. Every
 * method reads the reference first and acts only when the activity still exists and is not
 * finishing. Otherwise the call is silently dropped; for example, finish() does nothing once the
 * activity has been collected or is already finishing.
 */
package com.dornevik.mvvm.injects;

import android.app.Activity;
import android.content.Intent;

import com.dornevik.mvvm.activities.ViewModelActivity;

import java.lang.ref.WeakReference;

public class AttachedViewModelActivity implements AttachedActivity {
    /**
     * Raw WeakReference, so each get() result has to be cast back to ViewModelActivity before use.
     */
    private final WeakReference weakActivity;

    AttachedViewModelActivity(ViewModelActivity activity) {
        weakActivity = new WeakReference(activity);
    }

    @Override
    public void startActivity(Intent intent) {
        ViewModelActivity activity = (ViewModelActivity)weakActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        ViewModelActivity activity = (ViewModelActivity)weakActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void finish() {
        ViewModelActivity activity = (ViewModelActivity)weakActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void setResult(int resultCode) {
        ViewModelActivity activity = (ViewModelActivity)weakActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(resultCode);
        }
    }

    @Override
    public void runOnUiThread(Runnable runnable) {
        Activity activity = (ViewModelActivity)weakActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }
}
