package com.dornevik.mvvm.injects;

import android.content.Intent;

/**
 * Lets viewmodels perform some common activity actions without holding a reference to the activity itself.
 */
public interface AttachedActivity {
    void startActivity(Intent intent);
    void startActivityForResult(Intent intent, int requestCode);
    void finish();
    void setResult(int resultCode);
    /**
     * Lets background work post UI updates back to the activity's main thread.
     */
    void runOnUiThread(Runnable runnable);
}
