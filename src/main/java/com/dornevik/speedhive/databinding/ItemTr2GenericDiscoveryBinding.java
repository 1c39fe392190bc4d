/*
 * Declares the view fields and the view-model slot for a TR2 generic discovery row, plus the
 * static ways to get one: inflate from item_tr2_generic_discovery, with or without a parent, or
 * bind to an already inflated view. Each call without a component argument forwards to its
 * deprecated twin with DataBindingUtil's default component, and that twin does the work.
 * Subclasses must implement setViewModel, while getViewModel only returns the last stored value.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.discovery.TR2GenericDiscoveryItemViewModel;

public abstract class ItemTr2GenericDiscoveryBinding extends ViewDataBinding {
  @NonNull
  public final View cellSpacer;

  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView productData1;

  @NonNull
  public final TextView productData2;

  @NonNull
  public final Guideline right;

  @NonNull
  public final Guideline rowEnd;

  /**
   * The divider is held as its own binding object rather than a plain view, so its own views are
   * reached through it.
   */
  @NonNull
  public final ListViewDividerBinding separator;

  @NonNull
  public final ImageView transponderImage;

  @NonNull
  public final TextView transponderNumber;

  @NonNull
  public final View warningBackground;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView warningMessage;

  @Bindable
  protected TR2GenericDiscoveryItemViewModel mViewModel;

  /**
   * Only stores the views the subclass located. _localFieldCount tells the base class how many
   * observable objects this binding can watch.
   */
  protected ItemTr2GenericDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cellSpacer, Guideline center, TextView productData1, TextView productData2,
      Guideline right, Guideline rowEnd, ListViewDividerBinding separator,
      ImageView transponderImage, TextView transponderNumber, View warningBackground,
      ImageView warningIcon, TextView warningMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellSpacer = cellSpacer;
    this.center = center;
    this.productData1 = productData1;
    this.productData2 = productData2;
    this.right = right;
    this.rowEnd = rowEnd;
    this.separator = separator;
    this.transponderImage = transponderImage;
    this.transponderNumber = transponderNumber;
    this.warningBackground = warningBackground;
    this.warningIcon = warningIcon;
    this.warningMessage = warningMessage;
  }

  public abstract void setViewModel(@Nullable TR2GenericDiscoveryItemViewModel viewModel);

  @Nullable
  public TR2GenericDiscoveryItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the row is added to root at once; with false, root only supplies
   * layout parameters, as with LayoutInflater.inflate.
   */
  @NonNull
  public static ItemTr2GenericDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTr2GenericDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTr2GenericDiscoveryBinding>inflateInternal(inflater, R.layout.item_tr2_generic_discovery, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the row itself.
   */
  @NonNull
  public static ItemTr2GenericDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTr2GenericDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTr2GenericDiscoveryBinding>inflateInternal(inflater, R.layout.item_tr2_generic_discovery, null, false, component);
  }

  @NonNull
  public static ItemTr2GenericDiscoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTr2GenericDiscoveryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id over an existing view and casts it to this type.
    return (ItemTr2GenericDiscoveryBinding)bind(component, view, R.layout.item_tr2_generic_discovery);
  }
}
