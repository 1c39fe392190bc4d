/*
 * Declares the typed handle for the item_advertisement layout. It exposes a RelativeLayout named
 * adViewHolder and separator, the binding of an included divider layout. mViewModel holds the
 * bound AdvertisementItemViewModel. Instances come from the static inflate and bind methods, while
 * a subclass supplies setViewModel.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.viewmodels.AdvertisementItemViewModel;

public abstract class ItemAdvertisementBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adViewHolder;

  /**
   * A nested binding for the included divider layout, so that layout's own views are reached
   * through this field rather than directly.
   */
  @NonNull
  public final ListViewDividerBinding separator;

  @Bindable
  protected AdvertisementItemViewModel mViewModel;

  /**
   * Stores the view and the nested binding handed over by the subclass once they have been
   * located.
   */
  protected ItemAdvertisementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adViewHolder, ListViewDividerBinding separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewHolder = adViewHolder;
    this.separator = separator;
  }

  public abstract void setViewModel(@Nullable AdvertisementItemViewModel viewModel);

  @Nullable
  public AdvertisementItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdvertisementBinding>inflateInternal(inflater, R.layout.item_advertisement, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, and attachToRoot is false.
    return ViewDataBinding.<ItemAdvertisementBinding>inflateInternal(inflater, R.layout.item_advertisement, null, false, component);
  }

  public static ItemAdvertisementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base lookup keyed on item_advertisement; the component may be null.
   */
  @Deprecated
  public static ItemAdvertisementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAdvertisementBinding)bind(component, view, R.layout.item_advertisement);
  }
}
