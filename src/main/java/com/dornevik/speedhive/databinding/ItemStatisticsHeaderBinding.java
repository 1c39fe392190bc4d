/*
 * Typed handle for the item_statistics_header layout. It exposes two name text views, two avatar
 * images, two dash views, a title text view, four guidelines and the included divider's binding,
 * and holds an optional StatisticsHeaderViewModel. The concrete subclass supplies every view
 * through the protected constructor and decides what setViewModel does. Every static factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_statistics_header,
 * and those without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.dornevik.speedhive.features.profile.statistics.StatisticsHeaderViewModel;

public abstract class ItemStatisticsHeaderBinding extends ViewDataBinding {
  /**
   * Guidelines only position other views; the subclass binds no data to them.
   */
  @NonNull
  public final Guideline center;

  /**
   * Receives the model's left name in the subclass's executeBindings.
   */
  @NonNull
  public final TextView left;

  /**
   * Receives the left avatar URL through BindingAdapters.setAvatarUrl in the subclass.
   */
  @NonNull
  public final ImageView leftAvatar;

  /**
   * Typed as a plain View; the subclass writes no model value to it.
   */
  @NonNull
  public final View leftDash;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final TextView right;

  @NonNull
  public final ImageView rightAvatar;

  @NonNull
  public final View rightDash;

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
  protected StatisticsHeaderViewModel mViewModel;

  /**
   * Twelve views arrive in alphabetical field order. Several parameters share a type, so a swapped
   * pair would still compile, and the subclass must keep exactly this sequence.
   */
  protected ItemStatisticsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline center, TextView left, ImageView leftAvatar, View leftDash,
      Guideline leftGuide, TextView right, ImageView rightAvatar, View rightDash,
      Guideline rightGuide, ListViewDividerBinding separator, TextView title, Guideline titleGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.left = left;
    this.leftAvatar = leftAvatar;
    this.leftDash = leftDash;
    this.leftGuide = leftGuide;
    this.right = right;
    this.rightAvatar = rightAvatar;
    this.rightDash = rightDash;
    this.rightGuide = rightGuide;
    this.separator = separator;
    this.title = title;
    this.titleGuide = titleGuide;
  }

  public abstract void setViewModel(@Nullable StatisticsHeaderViewModel viewModel);

  /**
   * Returns the model the subclass stored last, or null before any is set.
   */
  @Nullable
  public StatisticsHeaderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStatisticsHeaderBinding>inflateInternal(inflater, R.layout.item_statistics_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the root view and its layout parameters
   * later.
   */
  @NonNull
  public static ItemStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStatisticsHeaderBinding>inflateInternal(inflater, R.layout.item_statistics_header, null, false, component);
  }

  /**
   * The view must come from item_statistics_header, since the result is cast to this type.
   */
  @NonNull
  public static ItemStatisticsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ItemStatisticsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStatisticsHeaderBinding) ViewDataBinding.bind(component, view, R.layout.item_statistics_header);
  }
}
