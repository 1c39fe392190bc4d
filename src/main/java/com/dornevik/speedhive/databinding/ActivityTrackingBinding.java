/*
 * Declares the data-binding view holder for the tracking screen layout: the included error view's
 * binding, a LinearLayout, a title TextView and a bindable TrackingViewModel slot. The class is
 * abstract and leaves setViewModel to a subclass. Each inflate and bind overload delegates to
 * ViewDataBinding with the activity_tracking layout id and, unless one is given, the default
 * binding component from DataBindingUtil.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.classification.tracking.TrackingViewModel;

public abstract class ActivityTrackingBinding extends ViewDataBinding {
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final LinearLayout name;

  @NonNull
  public final TextView titleText;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; it stays null until a model
   * is set.
   */
  @Bindable
  protected TrackingViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks; it is passed
   * unchanged to ViewDataBinding.
   */
  protected ActivityTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericErrorViewBinding genericErrorView, LinearLayout name, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.name = name;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable TrackingViewModel viewModel);

  @Nullable
  public TrackingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_tracking through ViewDataBinding and returns it typed as this binding.
    return ViewDataBinding.<ActivityTrackingBinding>inflateInternal(inflater, R.layout.activity_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityTrackingBinding>inflateInternal(inflater, R.layout.activity_tracking, null, false, component);
  }

  @NonNull
  public static ActivityTrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrackingBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind for this layout id; the cast assumes that layout maps to
    // this binding type.
    return (ActivityTrackingBinding)bind(component, view, R.layout.activity_tracking);
  }
}
