/*
 * Declares the view references of the product list row, including the extra subName text, and a
 * bindable view model slot. Static factories inflate or attach the item_x2link_product layout.
 * Overloads without a component pass DataBindingUtil's default component to their deprecated
 * twins, which call ViewDataBinding to do the work. The subclass supplies setViewModel and fills
 * the views.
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
import com.dornevik.speedhive.features.bluetooth.x2link.products.X2LinkProductsItemViewModel;

public abstract class ItemX2linkProductBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final Guideline right;

  /**
   * Nullable because the subclass passes null when no separator view was found in the layout.
   */
  @Nullable
  public final ListViewDividerBinding separator;

  @NonNull
  public final TextView subName;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until a view
   * model is set.
   */
  @Bindable
  protected X2LinkProductsItemViewModel mViewModel;

  protected ItemX2linkProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, TextView date, TextView name, ImageView profileImage, Guideline right,
      ListViewDividerBinding separator, TextView subName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.date = date;
    this.name = name;
    this.profileImage = profileImage;
    this.right = right;
    this.separator = separator;
    this.subName = subName;
  }

  public abstract void setViewModel(@Nullable X2LinkProductsItemViewModel viewModel);

  @Nullable
  public X2LinkProductsItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemX2linkProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed on unchanged, so root may supply layout parameters and,
    // when attachToRoot is true, receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemX2linkProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemX2linkProductBinding>inflateInternal(inflater, R.layout.item_x2link_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemX2linkProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemX2linkProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<ItemX2linkProductBinding>inflateInternal(inflater, R.layout.item_x2link_product, null, false, component);
  }

  @NonNull
  public static ItemX2linkProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemX2linkProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated item_x2link_product view rather than creating one.
    return (ItemX2linkProductBinding)bind(component, view, R.layout.item_x2link_product);
  }
}
