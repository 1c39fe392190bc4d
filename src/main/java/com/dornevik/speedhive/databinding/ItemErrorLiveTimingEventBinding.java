/*
 * Abstract base for the data binding of the item_error_live_timing_event layout. It holds the
 * included generic error view binding, a list divider binding and a LiveEventsErrorItemViewModel
 * that a subclass stores in setViewModel. Unlike ItemErrorBinding, it has no guideline fields. All
 * static inflate and bind overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.events.LiveEventsErrorItemViewModel;

@SuppressWarnings("deprecation")
public abstract class ItemErrorLiveTimingEventBinding extends ViewDataBinding {
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final ListViewDividerBinding separator;

  @Bindable
  protected LiveEventsErrorItemViewModel mViewModel;

  /**
   * _localFieldCount comes from the subclass and tells the base class how many observed fields it
   * tracks.
   */
  protected ItemErrorLiveTimingEventBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GenericErrorViewBinding genericErrorView,
      ListViewDividerBinding separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.separator = separator;
  }

  /**
   * An implementation has to write the value to mViewModel, since getViewModel returns only that
   * field.
   */
  public abstract void setViewModel(@Nullable LiveEventsErrorItemViewModel viewModel);

  @Nullable
  public LiveEventsErrorItemViewModel getViewModel() {
    // Returns the value last stored by the subclass; it is null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static ItemErrorLiveTimingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for Fragments and RecyclerView Adapter
   *             or {@link #inflate(LayoutInflater)} for single views
   *             (i.e. Activities, Dialogs, custom views) instead
   */
  @Deprecated
  @NonNull
  public static ItemErrorLiveTimingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The library picks the binding class registered for this layout id and attaches the root to
    // parent only when attachToParent is true.
    return ViewDataBinding.<ItemErrorLiveTimingEventBinding>inflateInternal(inflater, R.layout.item_error_live_timing_event, parent, attachToParent, component);
  }

  @NonNull
  public static ItemErrorLiveTimingEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} for single views
   *             instead
   */
  @Deprecated
  @NonNull
  public static ItemErrorLiveTimingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root is returned without being attached to any
    // view group.
    return ViewDataBinding.<ItemErrorLiveTimingEventBinding>inflateInternal(inflater, R.layout.item_error_live_timing_event, null, false, component);
  }

  @NonNull
  public static ItemErrorLiveTimingEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} for default component
   *             instead
   */
  @Deprecated
  @NonNull
  public static ItemErrorLiveTimingEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the layout id tells the library which binding class
    // to create for it.
    return (ItemErrorLiveTimingEventBinding)bind(component, view, R.layout.item_error_live_timing_event);
  }
}
