/*
 * Base binding for the item_footer layout: it holds the accent text view, the main text view and
 * the footer view model, and offers static factories that either inflate the layout or attach to a
 * view that already exists. Each inflate or bind overload without a component hands off to its
 * component-taking twin, passing DataBindingUtil's default component. The subclass stores the
 * model through setViewModel, while getViewModel only reads the field back.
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

public abstract class ItemFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView accentText;

  @NonNull
  public final TextView text;

  /**
   * Written only by the subclass setter, which also fires the change notification for this
   * property so observers of the binding see model swaps.
   */
  @Bindable
  protected FooterItemViewModel mViewModel;

  protected ItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accentText, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accentText = accentText;
    this.text = text;
  }

  public abstract void setViewModel(@Nullable FooterItemViewModel viewModel);

  @Nullable
  public FooterItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding returned is typed by R.layout.item_footer, so the layout id and the cast type
    // must stay in step.
    return ViewDataBinding.<ItemFooterBinding>inflateInternal(inflater, R.layout.item_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root whose layout params are not
    // resolved against any container.
    return ViewDataBinding.<ItemFooterBinding>inflateInternal(inflater, R.layout.item_footer, null, false, component);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_footer; a view from another layout would
    // give a different binding type.
    return (ItemFooterBinding)bind(component, view, R.layout.item_footer);
  }
}
