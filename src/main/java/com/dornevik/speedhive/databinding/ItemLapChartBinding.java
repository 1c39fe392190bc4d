/*
 * Declares the base binding for a lap-chart row, exposing its views and holding the current
 * LapChartItemViewModel, while a subclass implements setViewModel. The views are a bar, a
 * gradient, an icon, a space, and TextViews for lap, lap time, name, gap and diff with their
 * values. Static inflate and bind methods create or attach the binding for item_lap_chart. The
 * overloads without a component delegate to the deprecated ones, passing DataBindingUtil's default
 * component.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.lapchart.LapChartItemViewModel;

public abstract class ItemLapChartBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final TextView diff;

  @NonNull
  public final TextView diffValue;

  @NonNull
  public final TextView gap;

  @NonNull
  public final TextView gapValue;

  @NonNull
  public final View gradient;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView lap;

  @NonNull
  public final TextView lapTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final Space space;

  /**
   * Null until a subclass sets it; getViewModel returns it unchanged.
   */
  protected LapChartItemViewModel mViewModel;

  /**
   * The views arrive in the order of this parameter list, which is alphabetical by field name.
   * Several parameters share the TextView type, so passing them out of order would still compile
   * but would swap views silently.
   */
  protected ItemLapChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bar, TextView diff, TextView diffValue, TextView gap, TextView gapValue,
      View gradient, ImageView icon, TextView lap, TextView lapTime, TextView name, Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.diff = diff;
    this.diffValue = diffValue;
    this.gap = gap;
    this.gapValue = gapValue;
    this.gradient = gradient;
    this.icon = icon;
    this.lap = lap;
    this.lapTime = lapTime;
    this.name = name;
    this.space = space;
  }

  public abstract void setViewModel(@Nullable LapChartItemViewModel viewModel);

  @Nullable
  public LapChartItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false and a non-null root, the parent only supplies layout params and the
   * row is not added to it.
   */
  @NonNull
  public static ItemLapChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLapChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLapChartBinding>inflateInternal(inflater, R.layout.item_lap_chart, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLapChartBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLapChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLapChartBinding>inflateInternal(inflater, R.layout.item_lap_chart, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_lap_chart and casts the result to this type.
   */
  public static ItemLapChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLapChartBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLapChartBinding)bind(component, view, R.layout.item_lap_chart);
  }
}
