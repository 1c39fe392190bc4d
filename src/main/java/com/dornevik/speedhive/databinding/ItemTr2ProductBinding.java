/*
 * Declares the handle to the divider and the view-model slot for the TR2 product row, plus static
 * factories for it. inflate builds the row from R.layout.item_tr2_product and bind attaches to a
 * row that is already inflated. Both go through the data binding library, which supplies the
 * concrete subclass that fills in setViewModel.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.tr2.product.TR2ProductItemViewModel;

public abstract class ItemTr2ProductBinding extends ViewDataBinding {
  /**
   * Null when the row has no divider view, so check it before use.
   */
  public final ListViewDividerBinding separator;

  /**
   * The subclass's setViewModel stores the model here, and getViewModel returns it. It is null
   * until a model is set.
   */
  protected TR2ProductItemViewModel mViewModel;

  protected ItemTr2ProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListViewDividerBinding separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
  }

  /**
   * The implementation also decides whether the model is observed for later property changes.
   */
  public abstract void setViewModel(TR2ProductItemViewModel viewModel);

  public TR2ProductItemViewModel getViewModel() {
    return mViewModel;
  }

  public static ItemTr2ProductBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(
   * LayoutInflater, ViewGroup, boolean)}            instead.
   */
  @Deprecated
  public static ItemTr2ProductBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the row
    // itself.
    return ViewDataBinding.<ItemTr2ProductBinding>inflateInternal(inflater, R.layout.item_tr2_product, root, attachToRoot, bindingComponent);
  }

  public static ItemTr2ProductBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #inflate(LayoutInflater)}
   *             instead.
   */
  @Deprecated
  public static ItemTr2ProductBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // A null parent means the root element's layout parameters from the XML are not applied at
    // inflation time.
    return ViewDataBinding.<ItemTr2ProductBinding>inflateInternal(inflater, R.layout.item_tr2_product, null, false, bindingComponent);
  }

  public static ItemTr2ProductBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. You should use {@link #bind( View)}
   *             instead.
   */
  @Deprecated
  public static ItemTr2ProductBinding bind(View view, Object bindingComponent) {
    // The view must be the root of an item_tr2_product layout, because the cast relies on the
    // library returning this layout's binding.
    return (ItemTr2ProductBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_tr2_product);
  }
}
