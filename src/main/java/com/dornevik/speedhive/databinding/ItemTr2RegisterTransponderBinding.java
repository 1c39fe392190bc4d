/*
 * Declares the divider handle and the view-model slot for a transponder registration row, plus
 * static factories that produce it. inflate creates the row from
 * R.layout.item_tr2_register_transponder and bind wraps a row that already exists. Both defer to
 * the data binding library, which returns the concrete subclass. Callers then hand in the model
 * through setViewModel and can read it back through getViewModel.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.tr2.register.RegisterTransponderItemViewModel;

public abstract class ItemTr2RegisterTransponderBinding extends ViewDataBinding {
  /**
   * Binding of the included divider. It is null when that view is not present in the row.
   */
  public final ListViewDividerBinding separator;

  /**
   * Holds the model last passed to the subclass's setViewModel. It is null before that.
   */
  protected RegisterTransponderItemViewModel mViewModel;

  protected ItemTr2RegisterTransponderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListViewDividerBinding separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
  }

  /**
   * What storing a model does to the row is decided entirely by the implementation.
   */
  public abstract void setViewModel(RegisterTransponderItemViewModel viewModel);

  public RegisterTransponderItemViewModel getViewModel() {
    return mViewModel;
  }

  public static ItemTr2RegisterTransponderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default component and is otherwise the same as the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(
   * LayoutInflater, ViewGroup, boolean)}            instead.
   */
  @Deprecated
  public static ItemTr2RegisterTransponderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false the row is built with root's layout parameters but is not added to
    // it.
    return ViewDataBinding.<ItemTr2RegisterTransponderBinding>inflateInternal(inflater, R.layout.item_tr2_register_transponder, root, attachToRoot, bindingComponent);
  }

  public static ItemTr2RegisterTransponderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(LayoutInflater)}
   *             instead.
   */
  @Deprecated
  public static ItemTr2RegisterTransponderBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null parent means the layout parameters on the XML root are not applied until the row is
    // added to a container.
    return ViewDataBinding.<ItemTr2RegisterTransponderBinding>inflateInternal(inflater, R.layout.item_tr2_register_transponder, null, false, bindingComponent);
  }

  public static ItemTr2RegisterTransponderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #bind( View)}
   *             instead.
   */
  @Deprecated
  public static ItemTr2RegisterTransponderBinding bind(View view, Object bindingComponent) {
    // The view must be the root of an item_tr2_register_transponder layout for the cast to hold.
    return (ItemTr2RegisterTransponderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_tr2_register_transponder);
  }
}
