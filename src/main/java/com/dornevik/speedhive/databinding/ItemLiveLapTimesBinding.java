/*
 * Provides the typed handle for the lap-times row layout, with one final field for each view in
 * R.layout.item_live_lap_times and the view model that feeds them. Every inflate and bind overload
 * ends in inflateInternal or bind with that layout id. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). ItemLiveLapTimesBindingImpl fills the fields and
 * implements setViewModel, which stores the model in mViewModel and schedules the views to be
 * refreshed from it.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.laptimes.LiveLapTimesItemViewModel;

public abstract class ItemLiveLapTimesBinding extends ViewDataBinding {
  /**
   * Set by setViewModel in the subclass and null until then; getViewModel returns it as it is.
   */
  protected LiveLapTimesItemViewModel mViewModel;

  public final TextView bestLapDiffText;

  public final View bestLapIndicator;

  public final LinearLayout itemContainer;

  public final TextView lapNumberText;

  public final TextView lapTimeText;

  public final ImageView positionChangeImage;

  public final TextView positionText;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  /**
   * The view arguments are stored in parameter order. The subclass passes them cast from numbered
   * slots, so any change to the parameter order must be matched in its super call.
   */
  protected ItemLiveLapTimesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bestLapDiffText, View bestLapIndicator, LinearLayout itemContainer,
      TextView lapNumberText, TextView lapTimeText, ImageView positionChangeImage,
      TextView positionText, TextView textView2, TextView textView3, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestLapDiffText = bestLapDiffText;
    this.bestLapIndicator = bestLapIndicator;
    this.itemContainer = itemContainer;
    this.lapNumberText = lapNumberText;
    this.lapTimeText = lapTimeText;
    this.positionChangeImage = positionChangeImage;
    this.positionText = positionText;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * The implementation registers the model for change tracking as well as storing it, so assigning
   * mViewModel directly would leave the views unrefreshed.
   */
  public abstract void setViewModel(LiveLapTimesItemViewModel viewModel);

  public LiveLapTimesItemViewModel getViewModel() {
    return mViewModel;
  }

  public static ItemLiveLapTimesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflation goes ahead with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveLapTimesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Passing root with attachToRoot false lets the parent's layout params apply while the caller
    // still adds the row itself, as a list adapter does.
    return ViewDataBinding.<ItemLiveLapTimesBinding>inflateInternal(inflater, R.layout.item_live_lap_times, root, attachToRoot, component);
  }

  /**
   * With no parent, root is null and attachToRoot is false, so the row is built detached and the
   * caller must attach it.
   */
  public static ItemLiveLapTimesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveLapTimesBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemLiveLapTimesBinding>inflateInternal(inflater, R.layout.item_live_lap_times, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_live_lap_times instead of inflating a new one.
   */
  public static ItemLiveLapTimesBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveLapTimesBinding bind(View view, Object component) {
    return (ItemLiveLapTimesBinding)bind(component, view, R.layout.item_live_lap_times);
  }
}
