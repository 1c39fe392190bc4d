/*
 * Holds typed references to the tracking screen's views (the included error view binding, the
 * loading text, the map, the disclaimer text and the name container) and the bindable
 * TrackingViewModel that drives them. The static inflate and bind methods build an instance for
 * R.layout.fragment_tracking, and the overloads without a component delegate to ones that pass
 * DataBindingUtil's default component. A subclass supplies setViewModel and the binding logic.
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

import com.google.android.gms.maps.MapView;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.classification.tracking.TrackingViewModel;

public abstract class FragmentTrackingBinding extends ViewDataBinding {
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final TextView loadingData;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextView marchingAntsDisclaimer;

  @NonNull
  public final LinearLayout name;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns it unchanged, so it is
   * null until a model is set.
   */
  @Bindable
  protected TrackingViewModel mViewModel;

  /**
   * The view arguments arrive already resolved by the subclass; _localFieldCount tells the base
   * class how many observed-object slots to allocate for change tracking.
   */
  protected FragmentTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericErrorViewBinding genericErrorView, TextView loadingData, MapView map,
      TextView marchingAntsDisclaimer, LinearLayout name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.loadingData = loadingData;
    this.map = map;
    this.marchingAntsDisclaimer = marchingAntsDisclaimer;
    this.name = name;
  }

  public abstract void setViewModel(@Nullable TrackingViewModel viewModel);

  @Nullable
  public TrackingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_tracking, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fragment_tracking layout into root, adding the result to root
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentTrackingBinding>inflateInternal(inflater, R.layout.fragment_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_tracking, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view has no parent and parent layout
    // params are not applied.
    return ViewDataBinding.<FragmentTrackingBinding>inflateInternal(inflater, R.layout.fragment_tracking, null, false, component);
  }

  public static FragmentTrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTrackingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_tracking, because the base bind
    // resolves the binding by that layout id.
    return (FragmentTrackingBinding)bind(component, view, R.layout.fragment_tracking);
  }
}
