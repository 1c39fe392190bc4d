/*
 * Declares the typed views and the bindable view model of the live lap-times activity layout, and
 * a subclass must implement setViewModel. Static helpers inflate or bind activity_live_lap_times
 * through ViewDataBinding, using the default binding component unless one is given.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.laptimes.LiveLapTimesActivityViewModel;

/**
 * Callers hold this abstract type, while the subclass supplies observation and rebinding.
 */
public abstract class ActivityLiveLapTimesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final TextView lapTimeTextView;

  @NonNull
  public final TextView lapTimeTextView2;

  @NonNull
  public final ImageView raceTypeImageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until a subclass assigns it; getViewModel returns it unchanged.
   */
  @Bindable
  protected LiveLapTimesActivityViewModel mViewModel;

  /**
   * The local field count passed to super sets how many observed objects the subclass can
   * register.
   */
  protected ActivityLiveLapTimesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView flagImageView, RelativeLayout fragmentContainer,
      TextView lapTimeTextView, TextView lapTimeTextView2, ImageView raceTypeImageView,
      TabLayout tabLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flagImageView = flagImageView;
    this.fragmentContainer = fragmentContainer;
    this.lapTimeTextView = lapTimeTextView;
    this.lapTimeTextView2 = lapTimeTextView2;
    this.raceTypeImageView = raceTypeImageView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * Subclasses decide how a new model is observed and how the views are rebound.
   */
  public abstract void setViewModel(@Nullable LiveLapTimesActivityViewModel viewModel);

  @Nullable
  public LiveLapTimesActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the layout is added to root; the binding is returned in both cases.
   */
  @NonNull
  public static ActivityLiveLapTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveLapTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component reaches DataBindingUtil, which uses it to resolve binding adapters for this
    // layout.
    return ViewDataBinding.<ActivityLiveLapTimesBinding>inflateInternal(inflater, R.layout.activity_live_lap_times, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveLapTimesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflation continues with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveLapTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root gets no parent layout parameters.
    return ViewDataBinding.<ActivityLiveLapTimesBinding>inflateInternal(inflater, R.layout.activity_live_lap_times, null, false, component);
  }

  @NonNull
  public static ActivityLiveLapTimesBinding bind(@NonNull View view) {
    // bind gets the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of activity_live_lap_times.
   */
  @NonNull
  @Deprecated
  public static ActivityLiveLapTimesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns to this type.
    return (ActivityLiveLapTimesBinding)bind(component, view, R.layout.activity_live_lap_times);
  }
}
