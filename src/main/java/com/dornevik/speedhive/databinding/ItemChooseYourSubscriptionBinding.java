/*
 * Declares the view fields and factory methods for the subscription choice row, leaving the
 * binding logic to a subclass that implements setViewModel. The inflate overloads differ only in
 * parent, attach flag and binding component, and each one ends in ViewDataBinding.inflateInternal
 * for the same layout resource. bind wraps a view of that layout that is already inflated. The
 * view model is held in mViewModel, which getViewModel returns and the subclass's setViewModel
 * writes.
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
import com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionItemViewModel;

public abstract class ItemChooseYourSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final View cellSpacer;

  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productName;

  @NonNull
  public final Guideline right;

  @NonNull
  public final Guideline rowEnd;

  @NonNull
  public final ListViewDividerBinding separator;

  @NonNull
  public final ImageView transponderImage;

  @Bindable
  protected ChooseYourSubscriptionItemViewModel mViewModel;

  /**
   * The subclass passes views it has already located, and this constructor only stores them;
   * _localFieldCount tells the base class how many observed objects to track.
   */
  protected ItemChooseYourSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cellSpacer, Guideline center, TextView price, TextView productName, Guideline right,
      Guideline rowEnd, ListViewDividerBinding separator, ImageView transponderImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellSpacer = cellSpacer;
    this.center = center;
    this.price = price;
    this.productName = productName;
    this.right = right;
    this.rowEnd = rowEnd;
    this.separator = separator;
    this.transponderImage = transponderImage;
  }

  /**
   * The implementation registers the view model for change tracking, marks it dirty and schedules
   * a rebind.
   */
  public abstract void setViewModel(@Nullable ChooseYourSubscriptionItemViewModel viewModel);

  @Nullable
  public ChooseYourSubscriptionItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemChooseYourSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)} while using Data Binding.
   */
  @Deprecated
  @NonNull
  public static ItemChooseYourSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemChooseYourSubscriptionBinding>inflateInternal(inflater, R.layout.item_choose_your_subscription, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemChooseYourSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the row gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater)} while using Data Binding.
   */
  @Deprecated
  @NonNull
  public static ItemChooseYourSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemChooseYourSubscriptionBinding>inflateInternal(inflater, R.layout.item_choose_your_subscription, null, false, bindingComponent);
  }

  @NonNull
  public static ItemChooseYourSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #bind(View)} while using Data Binding.
   */
  @Deprecated
  @NonNull
  public static ItemChooseYourSubscriptionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if view is the root of this layout resource, because
    // ViewDataBinding.bind chooses the binding class from the layout id.
    return (ItemChooseYourSubscriptionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_choose_your_subscription);
  }
}
