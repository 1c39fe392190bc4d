/*
 * Holds the views of the item_results_event layout as public fields, plus the model they display,
 * and offers static helpers that either inflate that layout or bind an already inflated view to
 * it. ItemResultsEventBindingImpl fills the fields through this constructor and implements
 * setViewModel, so getViewModel returns null until a model is set.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.profile.EventItemViewModel;

public abstract class ItemResultsEventBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView name;

  @NonNull
  public final Guideline right;

  @NonNull
  public final ListViewDividerBinding separator;

  @NonNull
  public final TextView subName;

  /**
   * Written by the subclass's setViewModel, which then notifies observers of the viewModel
   * property.
   */
  @Bindable
  protected EventItemViewModel mViewModel;

  protected ItemResultsEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, TextView date, ImageView errorImageView, TextView errorText, TextView name,
      Guideline right, ListViewDividerBinding separator, TextView subName) {
    // _localFieldCount is the number of objects the binding observes; the subclass passes 1, for
    // its model.
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.date = date;
    this.errorImageView = errorImageView;
    this.errorText = errorText;
    this.name = name;
    this.right = right;
    this.separator = separator;
    this.subName = subName;
  }

  /**
   * The implementation stores the model, starts observing it and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable EventItemViewModel viewModel);

  @Nullable
  public EventItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemResultsEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemResultsEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component. The plain ones pass the default one.
    return ViewDataBinding.<ItemResultsEventBinding>inflateInternal(inflater, R.layout.item_results_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemResultsEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemResultsEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemResultsEventBinding>inflateInternal(inflater, R.layout.item_results_event, null, false, component);
  }

  public static ItemResultsEventBinding bind(@NonNull View view) {
    // The view must come from item_results_event, for example a row root inflated earlier; the
    // result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResultsEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemResultsEventBinding)bind(component, view, R.layout.item_results_event);
  }
}
