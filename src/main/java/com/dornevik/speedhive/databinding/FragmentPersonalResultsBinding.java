/*
 * Binds the personal results layout, exposing the included error-view binding, a RecyclerView, a
 * SwipeRefreshLayout and a bindable PersonalResultsViewModel. Every inflate and bind overload
 * resolves to R.layout.fragment_personal_results, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so the binding class that
 * ViewDataBinding picks for this layout supplies the storing and rebinding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.personal.PersonalResultsViewModel;

public abstract class FragmentPersonalResultsBinding extends ViewDataBinding {
  /**
   * This field is a binding object, not a View; it has its own variables and dirty state, separate
   * from this binding.
   */
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected PersonalResultsViewModel mViewModel;

  /**
   * The views and the nested binding are passed in by the subclass; _localFieldCount goes
   * unchanged to ViewDataBinding.
   */
  protected FragmentPersonalResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GenericErrorViewBinding genericErrorView, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable PersonalResultsViewModel viewModel);

  @Nullable
  public PersonalResultsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to root. A null root with false returns a
   * detached hierarchy.
   */
  @NonNull
  public static FragmentPersonalResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed through untyped; the non-deprecated overloads here pass the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentPersonalResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalResultsBinding>inflateInternal(inflater, R.layout.fragment_personal_results, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so parent layout params are not applied to the root.
    return ViewDataBinding.<FragmentPersonalResultsBinding>inflateInternal(inflater, R.layout.fragment_personal_results, null, false, component);
  }

  @NonNull
  public static FragmentPersonalResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of fragment_personal_results, because
    // ViewDataBinding.bind picks the binding class by that layout id.
    return (FragmentPersonalResultsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_personal_results);
  }
}
