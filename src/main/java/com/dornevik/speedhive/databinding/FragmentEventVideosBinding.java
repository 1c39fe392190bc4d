/*
 * Declares the view fields, view model slot and factory methods for the event videos layout. It
 * holds the nested error view binding and the RecyclerView. It also stores the current
 * EventVideosViewModel in mViewModel, which the implementation sets through setViewModel and
 * getViewModel reads back. Every inflate and bind overload ends in ViewDataBinding with the
 * fragment_event_videos layout, using DataBindingUtil's default component when none is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.videos.EventVideosViewModel;

public abstract class FragmentEventVideosBinding extends ViewDataBinding {
  /**
   * Bindable, so changes can be announced through notifyPropertyChanged; null until a view model
   * is set.
   */
  @Bindable
  protected EventVideosViewModel mViewModel;

  /**
   * Binding of the included error view, created together with this one and refreshed in the same
   * passes.
   */
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentEventVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericErrorViewBinding genericErrorView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.recyclerView = recyclerView;
  }

  /**
   * The implementation stores the model here, registers it for change callbacks and schedules a
   * rebind of the list.
   */
  public abstract void setViewModel(@Nullable EventVideosViewModel viewModel);

  @Nullable
  public EventVideosViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEventVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventVideosBinding>inflateInternal(inflater, R.layout.fragment_event_videos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventVideosBinding>inflateInternal(inflater, R.layout.fragment_event_videos, null, false, component);
  }

  public static FragmentEventVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_event_videos layout.
    return (FragmentEventVideosBinding)bind(component, view, R.layout.fragment_event_videos);
  }
}
