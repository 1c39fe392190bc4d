/*
 * Typed handle for the item_statistics layout. It exposes three text views, four guidelines and
 * the included divider's binding, plus an optional StatisticsItemViewModel whose setter is left to
 * the subclass. The concrete subclass maps the view tree and passes each view into the protected
 * constructor, which stores them in the final fields. Every static factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_statistics, and the
 * shorter overloads supply DataBindingUtil.getDefaultComponent().
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.statistics.StatisticsItemViewModel;

public abstract class ItemStatisticsBinding extends ViewDataBinding {
  /**
   * Guidelines only position other views; the subclass binds no data to them.
   */
  @NonNull
  public final Guideline center;

  /**
   * Receives the model's left string in the subclass's executeBindings.
   */
  @NonNull
  public final TextView left;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final TextView right;

  @NonNull
  public final Guideline rightGuide;

  /**
   * Binding of the included divider, built by the subclass from its mapped view.
   */
  @NonNull
  public final ListViewDividerBinding separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline titleGuide;

  @Bindable
  protected StatisticsItemViewModel mViewModel;

  /**
   * Views arrive in alphabetical field order, not layout order. Since several parameters share a
   * type, a swapped pair would still compile, so the subclass must keep exactly this sequence.
   */
  protected ItemStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, TextView left, Guideline leftGuide, TextView right, Guideline rightGuide,
      ListViewDividerBinding separator, TextView title, Guideline titleGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.left = left;
    this.leftGuide = leftGuide;
    this.right = right;
    this.rightGuide = rightGuide;
    this.separator = separator;
    this.title = title;
    this.titleGuide = titleGuide;
  }

  public abstract void setViewModel(@Nullable StatisticsItemViewModel viewModel);

  /**
   * Returns whatever the subclass stored last, or null before any model is set.
   */
  @Nullable
  public StatisticsItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStatisticsBinding>inflateInternal(inflater, R.layout.item_statistics, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the root view and its layout parameters
   * later.
   */
  @NonNull
  public static ItemStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStatisticsBinding>inflateInternal(inflater, R.layout.item_statistics, null, false, component);
  }

  /**
   * The view must come from item_statistics, since the result is cast to this type.
   */
  @NonNull
  public static ItemStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStatisticsBinding) ViewDataBinding.bind(component, view, R.layout.item_statistics);
  }
}
