/*
 * Holds the four views of the generic_error_view layout plus the ErrorViewModel bound to them. The
 * static inflate methods build the layout, and the bind methods wrap a root that is already
 * inflated. All of them hand the layout id to ViewDataBinding, which returns the concrete subclass
 * for that layout. The model goes in through the subclass's setViewModel and comes back out
 * through getViewModel.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.viewmodels.ErrorViewModel;

/**
 * Data binding for generic_error_view, the loading and error overlay that the screens include and
 * drive through an ErrorViewModel.
 */
public abstract class GenericErrorViewBinding extends ViewDataBinding {
  /**
   * The view fields are filled once in the constructor from the views that mapping found in the
   * layout, and being final they stay the same for the binding's life.
   */
  @NonNull
  public final Button errorButton;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until a model has been set.
   */
  @Bindable
  protected ErrorViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed objects the subclass keeps listeners
   * for.
   */
  protected GenericErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button errorButton, ImageView errorImageView, TextView errorText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorButton = errorButton;
    this.errorImageView = errorImageView;
    this.errorText = errorText;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable ErrorViewModel viewModel);

  @Nullable
  public ErrorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GenericErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenericErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GenericErrorViewBinding>inflateInternal(inflater, R.layout.generic_error_view, root, attachToRoot, component);
  }

  @NonNull
  public static GenericErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenericErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GenericErrorViewBinding>inflateInternal(inflater, R.layout.generic_error_view, null, false, component);
  }

  @NonNull
  public static GenericErrorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GenericErrorViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a generic_error_view layout, or the returned binding does not
    // have this type.
    return (GenericErrorViewBinding)bind(component, view, R.layout.generic_error_view);
  }
}
