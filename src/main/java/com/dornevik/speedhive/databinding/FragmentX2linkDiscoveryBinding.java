/*
 * Declares the view handles and the BluetoothDiscoveryViewModel slot for the
 * fragment_x2link_discovery layout. The handles are two included layouts' bindings
 * (genericErrorView and header), the headerWrapper container and the recyclerView. The inflate and
 * bind overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * variants. Those variants call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout. setViewModel is abstract and left to a concrete subclass, which also rebinds;
 * getViewModel reads the same protected field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.discovery.BluetoothDiscoveryViewModel;

public abstract class FragmentX2linkDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final ItemHeaderX2linkDiscoveryBinding header;

  @NonNull
  public final RelativeLayout headerWrapper;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds whatever setViewModel last stored, and is null before the first call.
   */
  @Bindable
  protected BluetoothDiscoveryViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the views and included
   * bindings are stored unchanged.
   */
  protected FragmentX2linkDiscoveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GenericErrorViewBinding genericErrorView,
      ItemHeaderX2linkDiscoveryBinding header, RelativeLayout headerWrapper,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.header = header;
    this.headerWrapper = headerWrapper;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable BluetoothDiscoveryViewModel viewModel);

  @Nullable
  public BluetoothDiscoveryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentX2linkDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentX2linkDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the layout is also
    // added to root.
    return ViewDataBinding.<FragmentX2linkDiscoveryBinding>inflateInternal(inflater, R.layout.fragment_x2link_discovery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentX2linkDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentX2linkDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached.
    return ViewDataBinding.<FragmentX2linkDiscoveryBinding>inflateInternal(inflater, R.layout.fragment_x2link_discovery, null, false, component);
  }

  public static FragmentX2linkDiscoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentX2linkDiscoveryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build; the cast assumes the view
    // came from fragment_x2link_discovery.
    return (FragmentX2linkDiscoveryBinding)bind(component, view, R.layout.fragment_x2link_discovery);
  }
}
