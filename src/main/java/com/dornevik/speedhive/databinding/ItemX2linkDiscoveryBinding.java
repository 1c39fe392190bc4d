/*
 * Declares the view references of the discovery list row and a bindable view model slot, and
 * offers static factories that inflate or attach the item_x2link_discovery layout. Each inflate
 * and bind overload without a component passes DataBindingUtil's default component to its
 * deprecated twin, which does the work through ViewDataBinding. Storing the view model and
 * updating the views are left to the concrete subclass's setViewModel.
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
import com.dornevik.speedhive.features.bluetooth.discovery.X2LinkDiscoveryItemViewModel;

public abstract class ItemX2linkDiscoveryBinding extends ViewDataBinding {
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

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * view model is given.
   */
  @Bindable
  protected X2LinkDiscoveryItemViewModel mViewModel;

  protected ItemX2linkDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, TextView date, TextView name, ImageView profileImage, Guideline right,
      ListViewDividerBinding separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.date = date;
    this.name = name;
    this.profileImage = profileImage;
    this.right = right;
    this.separator = separator;
  }

  public abstract void setViewModel(@Nullable X2LinkDiscoveryItemViewModel viewModel);

  @Nullable
  public X2LinkDiscoveryItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemX2linkDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged, so root can supply layout parameters
    // and, when attachToRoot is true, receives the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemX2linkDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemX2linkDiscoveryBinding>inflateInternal(inflater, R.layout.item_x2link_discovery, root, attachToRoot, component);
  }

  @NonNull
  public static ItemX2linkDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemX2linkDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root view has no parent and no parent layout
    // parameters.
    return ViewDataBinding.<ItemX2linkDiscoveryBinding>inflateInternal(inflater, R.layout.item_x2link_discovery, null, false, component);
  }

  @NonNull
  public static ItemX2linkDiscoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemX2linkDiscoveryBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that is already inflated instead of inflating a new one.
    return (ItemX2linkDiscoveryBinding)bind(component, view, R.layout.item_x2link_discovery);
  }
}
