/*
 * Declares the base binding for the live-stats header row. It holds the title TextView and the
 * current HeaderItemViewModel from the viewmodels package, and leaves setViewModel to its
 * subclass. Static inflate and bind methods create or attach the binding for the
 * item_header_live_stats layout. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones that take it explicitly.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.viewmodels.HeaderItemViewModel;

public abstract class ItemHeaderLiveStatsBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setViewModel and only read by getViewModel. It is null until a view
   * model is set.
   */
  protected HeaderItemViewModel mViewModel;

  protected ItemHeaderLiveStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setViewModel(@Nullable HeaderItemViewModel viewModel);

  @Nullable
  public HeaderItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false and a non-null root, the parent only supplies layout params and the
   * row is not added to it.
   */
  @NonNull
  public static ItemHeaderLiveStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderLiveStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderLiveStatsBinding>inflateInternal(inflater, R.layout.item_header_live_stats, root, attachToRoot, component);
  }

  /**
   * Uses no parent and attachToRoot false, so the caller must add the returned root view itself.
   */
  @NonNull
  public static ItemHeaderLiveStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderLiveStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeaderLiveStatsBinding>inflateInternal(inflater, R.layout.item_header_live_stats, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_header_live_stats. The cast assumes the binding
   * found for that view is of this type.
   */
  public static ItemHeaderLiveStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderLiveStatsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHeaderLiveStatsBinding)bind(component, view, R.layout.item_header_live_stats);
  }
}
