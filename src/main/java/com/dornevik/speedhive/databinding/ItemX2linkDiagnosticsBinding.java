/*
 * Declares the view fields and the view-model slot for a diagnostics row with date and name text
 * views, two guidelines and a divider binding, plus static ways to inflate it from
 * item_x2link_diagnostics or bind it to an existing view. Calls without a component forward to
 * their deprecated twins with DataBindingUtil's default component. setViewModel is left to a
 * subclass, and getViewModel returns the stored value, which is null until one is set.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.x2link.diagnostics.X2LinkDiagnosticsItemViewModel;

public abstract class ItemX2linkDiagnosticsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView name;

  @NonNull
  public final Guideline right;

  /**
   * The divider is kept as its own binding object, so its views are reached through it.
   */
  @NonNull
  public final ListViewDividerBinding separator;

  @Bindable
  protected X2LinkDiagnosticsItemViewModel mViewModel;

  /**
   * Only stores the views the subclass located. _localFieldCount tells the base class how many
   * observable objects it may watch.
   */
  protected ItemX2linkDiagnosticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline center, TextView date, TextView name, Guideline right,
      ListViewDividerBinding separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.date = date;
    this.name = name;
    this.right = right;
    this.separator = separator;
  }

  public abstract void setViewModel(@Nullable X2LinkDiagnosticsItemViewModel viewModel);

  @Nullable
  public X2LinkDiagnosticsItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot chooses whether the row is added to root at once or root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemX2linkDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemX2linkDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemX2linkDiagnosticsBinding>inflateInternal(inflater, R.layout.item_x2link_diagnostics, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the row itself.
   */
  @NonNull
  public static ItemX2linkDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemX2linkDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemX2linkDiagnosticsBinding>inflateInternal(inflater, R.layout.item_x2link_diagnostics, null, false, component);
  }

  @NonNull
  public static ItemX2linkDiagnosticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding registered for this layout id over an existing view and casts it to this
   * type.
   */
  @Deprecated
  @NonNull
  public static ItemX2linkDiagnosticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemX2linkDiagnosticsBinding)bind(component, view, R.layout.item_x2link_diagnostics);
  }
}
