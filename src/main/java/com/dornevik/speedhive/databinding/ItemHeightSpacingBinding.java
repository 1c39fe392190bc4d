/*
 * Declares the base binding for a spacing row. It holds only the current
 * HeightSpacingItemViewModel, and its subclass implements setViewModel. Static inflate and bind
 * methods create or attach the binding for item_height_spacing, and the overloads without a
 * component delegate to the deprecated ones using DataBindingUtil's default component.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.viewmodels.HeightSpacingItemViewModel;

public abstract class ItemHeightSpacingBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; getViewModel reads it back.
   */
  protected HeightSpacingItemViewModel mViewModel;

  /**
   * Only the local field count is passed, because this class exposes no views. The Space that the
   * subclass binds stays private to it.
   */
  protected ItemHeightSpacingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable HeightSpacingItemViewModel viewModel);

  @Nullable
  public HeightSpacingItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHeightSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeightSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeightSpacingBinding>inflateInternal(inflater, R.layout.item_height_spacing, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller adds the root.
   */
  @NonNull
  public static ItemHeightSpacingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeightSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeightSpacingBinding>inflateInternal(inflater, R.layout.item_height_spacing, null, false, component);
  }

  /**
   * Attaches to an existing item_height_spacing view and casts the result to this type.
   */
  public static ItemHeightSpacingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeightSpacingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHeightSpacingBinding)bind(component, view, R.layout.item_height_spacing);
  }
}
