/*
 * Declares the view handles and the X2LinkProductsViewModel slot for the fragment_x2link_products
 * layout: the included genericErrorView binding and the recyclerView. The inflate and bind
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * variants. Those variants call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout. setViewModel is abstract, so storing the model and rebinding are left to a subclass;
 * getViewModel returns the protected field, which is null until a model is set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.x2link.products.X2LinkProductsViewModel;

public abstract class FragmentX2linkProductsBinding extends ViewDataBinding {
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected X2LinkProductsViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's observable slots for the subclass; both views are
   * stored as given.
   */
  protected FragmentX2linkProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericErrorViewBinding genericErrorView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable X2LinkProductsViewModel viewModel);

  @Nullable
  public X2LinkProductsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentX2linkProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentX2linkProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params even when attachToRoot is false; true also adds the layout to
    // root.
    return ViewDataBinding.<FragmentX2linkProductsBinding>inflateInternal(inflater, R.layout.fragment_x2link_products, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentX2linkProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentX2linkProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<FragmentX2linkProductsBinding>inflateInternal(inflater, R.layout.fragment_x2link_products, null, false, component);
  }

  public static FragmentX2linkProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentX2linkProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build; the cast assumes the view
    // came from fragment_x2link_products.
    return (FragmentX2linkProductsBinding)bind(component, view, R.layout.fragment_x2link_products);
  }
}
