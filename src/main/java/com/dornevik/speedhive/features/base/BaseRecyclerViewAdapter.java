/*
 * Base adapter for the app's RecyclerViews, which passes its activity component straight to the
 * MVVM RecyclerViewAdapter.
 */
package com.dornevik.speedhive.features.base;

import com.dornevik.mvvm.adapters.RecyclerViewAdapter;
import com.dornevik.mvvm.injects.ActivityComponent;

import org.jetbrains.annotations.NotNull;

public abstract class BaseRecyclerViewAdapter extends RecyclerViewAdapter {
   public BaseRecyclerViewAdapter(@NotNull ActivityComponent activityComponent) {
      super(activityComponent);
   }
}
