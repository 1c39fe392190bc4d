/*
 * Typed handle for the item_separator layout: it exposes the included divider's binding and holds
 * an optional SeparatorItemViewModel, while the concrete subclass decides what setting that model
 * does. Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_separator. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so callers need not supply one.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.viewmodels.SeparatorItemViewModel;

public abstract class ItemSeparatorBinding extends ViewDataBinding {
  /**
   * Binding of the included divider layout, handed in by the subclass constructor after it has
   * mapped the view hierarchy.
   */
  @NonNull
  public final ListViewDividerBinding separator;

  /**
   * Backing field for getViewModel; only the subclass's setViewModel writes it.
   */
  @Bindable
  protected SeparatorItemViewModel mViewModel;

  protected ItemSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListViewDividerBinding separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
  }

  public abstract void setViewModel(@Nullable SeparatorItemViewModel viewModel);

  @Nullable
  public SeparatorItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters, and the caller must add
   * the returned root view itself.
   */
  public static ItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSeparatorBinding>inflateInternal(inflater, R.layout.item_separator, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout parameters until it is added
   * somewhere.
   */
  public static ItemSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSeparatorBinding>inflateInternal(inflater, R.layout.item_separator, null, false, component);
  }

  /**
   * The view must come from item_separator, since the result is cast to this type.
   */
  public static ItemSeparatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemSeparatorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSeparatorBinding) ViewDataBinding.bind(component, view, R.layout.item_separator);
  }
}
