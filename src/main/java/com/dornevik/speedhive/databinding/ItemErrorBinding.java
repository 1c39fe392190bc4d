/*
 * Abstract base for the data binding of the item_error layout. It holds two Guideline views, the
 * included generic error view binding, a list divider binding and the view model field that a
 * subclass fills in setViewModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the item_error layout id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.viewmodels.ErrorItemViewModel;

@SuppressWarnings("deprecation")
public abstract class ItemErrorBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final Guideline right;

  @NonNull
  public final ListViewDividerBinding separator;

  @Bindable
  protected ErrorItemViewModel mViewModel;

  /**
   * _localFieldCount is passed through so the base class knows how many observed fields the
   * subclass tracks.
   */
  protected ItemErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, GenericErrorViewBinding genericErrorView, Guideline right,
      ListViewDividerBinding separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.genericErrorView = genericErrorView;
    this.right = right;
    this.separator = separator;
  }

  /**
   * An implementation has to store the value in mViewModel, because getViewModel reads only that
   * field.
   */
  public abstract void setViewModel(@Nullable ErrorItemViewModel viewModel);

  @Nullable
  public ErrorItemViewModel getViewModel() {
    // Returns the value last stored by the subclass; it is null until setViewModel is called.
    return mViewModel;
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for Fragments and RecyclerView Adapter
   *             or {@link #inflate(LayoutInflater)} for single views
   *             (i.e. Activities, Dialogs, custom views) instead
   */
  @Deprecated
  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates item_error through the binding library, which creates the binding class registered
    // for that layout id and attaches it to parent only when attachToParent is true.
    return ViewDataBinding.<ItemErrorBinding>inflateInternal(inflater, R.layout.item_error, parent, attachToParent, component);
  }

  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} for single views
   *             instead
   */
  @Deprecated
  @NonNull
  public static ItemErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached anywhere.
    return ViewDataBinding.<ItemErrorBinding>inflateInternal(inflater, R.layout.item_error, null, false, component);
  }

  @NonNull
  public static ItemErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} for default component
   *             instead
   */
  @Deprecated
  @NonNull
  public static ItemErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the layout id tells the library which binding class
    // to build for it.
    return (ItemErrorBinding)bind(component, view, R.layout.item_error);
  }
}
