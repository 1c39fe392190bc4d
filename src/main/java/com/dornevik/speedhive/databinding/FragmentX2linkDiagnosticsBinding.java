/*
 * Declares the typed view handles and the view-model slot for the fragment_x2link_diagnostics
 * layout, along with static factories that create them. The inflate and bind overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated variants. Those variants
 * hand off to ViewDataBinding.inflateInternal, or to ViewDataBinding.bind for a view that is
 * already inflated. setViewModel is abstract, so a concrete subclass stores the model and does the
 * rebinding, and getViewModel reads back the same protected field.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.x2link.diagnostics.X2LinkDiagnosticsViewModel;

public abstract class FragmentX2linkDiagnosticsBinding extends ViewDataBinding {
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final RelativeLayout headerWrapper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button send;

  @NonNull
  public final ListViewDividerBinding separator;

  /**
   * Stored by setViewModel in the subclass; it stays null until then, and getViewModel passes that
   * null on.
   */
  @Bindable
  protected X2LinkDiagnosticsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks; the view
   * and included-binding arguments are stored as given.
   */
  protected FragmentX2linkDiagnosticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GenericErrorViewBinding genericErrorView,
      RelativeLayout headerWrapper, RecyclerView recyclerView, Button send,
      ListViewDividerBinding separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.headerWrapper = headerWrapper;
    this.recyclerView = recyclerView;
    this.send = send;
    this.separator = separator;
  }

  public abstract void setViewModel(@Nullable X2LinkDiagnosticsViewModel viewModel);

  @Nullable
  public X2LinkDiagnosticsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentX2linkDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentX2linkDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params to the inflated view; with true,
    // the layout is also added to root.
    return ViewDataBinding.<FragmentX2linkDiagnosticsBinding>inflateInternal(inflater, R.layout.fragment_x2link_diagnostics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentX2linkDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentX2linkDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentX2linkDiagnosticsBinding>inflateInternal(inflater, R.layout.fragment_x2link_diagnostics, null, false, component);
  }

  public static FragmentX2linkDiagnosticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentX2linkDiagnosticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build; the cast assumes the view
    // was inflated from fragment_x2link_diagnostics.
    return (FragmentX2linkDiagnosticsBinding)bind(component, view, R.layout.fragment_x2link_diagnostics);
  }
}
