/*
 * Declares the binding for the live sessions layout: public handles to the included error view and
 * the recycler view, plus the view model that the concrete subclass binds into them. Every static
 * inflate and bind method reaches ViewDataBinding with R.layout.fragment_live_sessions, and the
 * default component is used when none is given.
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
import com.dornevik.speedhive.features.live.sessions.LiveSessionsViewModel;

public abstract class FragmentLiveSessionsBinding extends ViewDataBinding {
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected LiveSessionsViewModel mViewModel;

  /**
   * The local field count tells the base class how many observed objects a subclass may register.
   * The views are resolved by the subclass before this runs.
   */
  protected FragmentLiveSessionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericErrorViewBinding genericErrorView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations must store the model in mViewModel, because getViewModel reads only that
   * field.
   */
  public abstract void setViewModel(@Nullable LiveSessionsViewModel viewModel);

  @Nullable
  public LiveSessionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveSessionsBinding>inflateInternal(inflater, R.layout.fragment_live_sessions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveSessionsBinding>inflateInternal(inflater, R.layout.fragment_live_sessions, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of inflating a new one.
   */
  public static FragmentLiveSessionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveSessionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentLiveSessionsBinding)bind(component, view, R.layout.fragment_live_sessions);
  }
}
