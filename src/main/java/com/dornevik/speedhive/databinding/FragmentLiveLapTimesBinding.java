/*
 * Describes the live lap times screen's binding. It exposes nine views, two of them nested
 * bindings: the included header and the generic error view. A LiveLapTimesViewModel field is left
 * for a subclass to set through setViewModel. Static inflate and bind methods create or attach a
 * binding for the fragment_live_lap_times layout. The overloads without a component delegate to
 * those that take one.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.laptimes.LiveLapTimesViewModel;

public abstract class FragmentLiveLapTimesBinding extends ViewDataBinding {
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  /**
   * The header is an included layout, exposed as its own binding rather than as a view.
   */
  @NonNull
  public final FragmentLiveLapTimesHeaderBinding header;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TextView lapTimeTextView;

  @NonNull
  public final TextView lapTimeTextView2;

  @NonNull
  public final RelativeLayout liveLapTimesDashboardFragmentContainer;

  @NonNull
  public final LinearLayout personalInfo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns null before that.
   */
  @Bindable
  protected LiveLapTimesViewModel mViewModel;

  /**
   * Stores each view exactly as passed. _localFieldCount goes to the base class for the subclass's
   * observable slots.
   */
  protected FragmentLiveLapTimesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericErrorViewBinding genericErrorView, FragmentLiveLapTimesHeaderBinding header,
      LinearLayout headerContainer, HorizontalScrollView horizontalScrollView,
      TextView lapTimeTextView, TextView lapTimeTextView2,
      RelativeLayout liveLapTimesDashboardFragmentContainer, LinearLayout personalInfo,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.header = header;
    this.headerContainer = headerContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.lapTimeTextView = lapTimeTextView;
    this.lapTimeTextView2 = lapTimeTextView2;
    this.liveLapTimesDashboardFragmentContainer = liveLapTimesDashboardFragmentContainer;
    this.personalInfo = personalInfo;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable LiveLapTimesViewModel viewModel);

  @Nullable
  public LiveLapTimesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument overload, which attaches the inflated layout to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentLiveLapTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation proceeds with the registered default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveLapTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveLapTimesBinding>inflateInternal(inflater, R.layout.fragment_live_lap_times, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveLapTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes create no LayoutParams, and the
   * caller must add the returned view.
   */
  @NonNull
  @Deprecated
  public static FragmentLiveLapTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveLapTimesBinding>inflateInternal(inflater, R.layout.fragment_live_lap_times, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_live_lap_times, using the default component.
   */
  public static FragmentLiveLapTimesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveLapTimesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiveLapTimesBinding)bind(component, view, R.layout.fragment_live_lap_times);
  }
}
