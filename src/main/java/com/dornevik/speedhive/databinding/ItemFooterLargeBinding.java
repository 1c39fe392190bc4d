/*
 * Base binding for item_footer_large: it holds a single text view and the shared footer view
 * model, and provides static factories that inflate the layout or bind to an existing view.
 * Overloads without a component forward to the component-taking ones with DataBindingUtil's
 * default component. setViewModel is left to the concrete subclass, and getViewModel reads the
 * stored field.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.viewmodels.FooterItemViewModel;

public abstract class ItemFooterLargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Set only through the subclass setter, which also raises the change notification for the
   * viewModel property.
   */
  @Bindable
  protected FooterItemViewModel mViewModel;

  protected ItemFooterLargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setViewModel(@Nullable FooterItemViewModel viewModel);

  @Nullable
  public FooterItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFooterLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_footer_large; the cast type must stay paired with that id.
    return ViewDataBinding.<ItemFooterLargeBinding>inflateInternal(inflater, R.layout.item_footer_large, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached, with no parent to resolve
    // its layout params against.
    return ViewDataBinding.<ItemFooterLargeBinding>inflateInternal(inflater, R.layout.item_footer_large, null, false, component);
  }

  @NonNull
  public static ItemFooterLargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterLargeBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from item_footer_large yields a binding of this type.
    return (ItemFooterLargeBinding)bind(component, view, R.layout.item_footer_large);
  }
}
