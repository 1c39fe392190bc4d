/*
 * Declares the binding for the live settings layout. It holds public handles to the two toggle
 * rows, their switches, a title text, the recycler view, the included error view and two optional
 * divider bindings, plus the view model a subclass binds into them. Every inflate and bind path
 * goes through ViewDataBinding with R.layout.fragment_live_settings, and the default component is
 * used when none is passed.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.classification.settings.LiveSettingsViewModel;

public abstract class FragmentLiveSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout byClass;

  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nullable because the subclass passes null when the divider view is absent from the inflated
   * layout; the same holds for separator2, so check both before use.
   */
  @Nullable
  public final ListViewDividerBinding separator;

  @Nullable
  public final ListViewDividerBinding separator2;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final SwitchCompat switchCompat2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ConstraintLayout trackView;

  @Bindable
  protected LiveSettingsViewModel mViewModel;

  /**
   * The subclass resolves every view before this runs, and each is stored as given. The local
   * field count goes to the base class for registering observed objects.
   */
  protected FragmentLiveSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout byClass, GenericErrorViewBinding genericErrorView, RecyclerView recyclerView,
      ListViewDividerBinding separator, ListViewDividerBinding separator2,
      SwitchCompat switchCompat, SwitchCompat switchCompat2, TextView textView6,
      ConstraintLayout trackView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.byClass = byClass;
    this.genericErrorView = genericErrorView;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.separator2 = separator2;
    this.switchCompat = switchCompat;
    this.switchCompat2 = switchCompat2;
    this.textView6 = textView6;
    this.trackView = trackView;
  }

  public abstract void setViewModel(@Nullable LiveSettingsViewModel viewModel);

  /**
   * Returns the model last passed to setViewModel, or null before one is set.
   */
  @Nullable
  public LiveSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveSettingsBinding>inflateInternal(inflater, R.layout.fragment_live_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveSettingsBinding>inflateInternal(inflater, R.layout.fragment_live_settings, null, false, component);
  }

  public static FragmentLiveSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentLiveSettingsBinding)bind(component, view, R.layout.fragment_live_settings);
  }
}
