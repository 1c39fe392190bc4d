/*
 * Declares the typed binding for the item_live_stats layout. It exposes no named views and only
 * holds a LiveStatsItemViewModel for a concrete subclass to render. The static inflate and bind
 * methods supply the layout id and DataBindingUtil's default component when none is passed, and
 * return the instance that ViewDataBinding creates.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.classification.info.LiveStatsItemViewModel;

public abstract class ItemLiveStatsBinding extends ViewDataBinding {
  /**
   * setViewModel in the subclass stores this field and getViewModel returns it unchanged; it is
   * null until set.
   */
  @Bindable
  protected LiveStatsItemViewModel mViewModel;

  /**
   * Takes no view arguments because the layout has no views with ids that need public fields.
   */
  protected ItemLiveStatsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LiveStatsItemViewModel viewModel);

  @Nullable
  public LiveStatsItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component.
   */
  @NonNull
  public static ItemLiveStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveStatsBinding>inflateInternal(inflater, R.layout.item_live_stats, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<ItemLiveStatsBinding>inflateInternal(inflater, R.layout.item_live_stats, null, false, component);
  }

  public static ItemLiveStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_live_stats and casts the result to this type.
    return (ItemLiveStatsBinding)bind(component, view, R.layout.item_live_stats);
  }
}
