/*
 * Base binding for item_footer_event_videos, exposing a feedback button, a text view and the
 * event-videos footer model, plus static factories that inflate that layout or bind to an existing
 * view. The three-argument inflate, the one-argument inflate and bind(View) each delegate to the
 * overload that takes a component, passing DataBindingUtil's default one. The concrete subclass
 * implements setViewModel, and getViewModel returns the field as last stored.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.videos.EventVideosFooterItemViewModel;

public abstract class ItemFooterEventVideosBinding extends ViewDataBinding {
  @NonNull
  public final Button giveFeedback;

  @NonNull
  public final TextView text;

  /**
   * Assigned only by the subclass setter, which also notifies observers that the viewModel
   * property changed.
   */
  @Bindable
  protected EventVideosFooterItemViewModel mViewModel;

  protected ItemFooterEventVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button giveFeedback, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giveFeedback = giveFeedback;
    this.text = text;
  }

  public abstract void setViewModel(@Nullable EventVideosFooterItemViewModel viewModel);

  @Nullable
  public EventVideosFooterItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFooterEventVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterEventVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id and the cast type must agree, or the returned binding will not match the
    // inflated views.
    return ViewDataBinding.<ItemFooterEventVideosBinding>inflateInternal(inflater, R.layout.item_footer_event_videos, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterEventVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterEventVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and its layout
    // params are not resolved against a container.
    return ViewDataBinding.<ItemFooterEventVideosBinding>inflateInternal(inflater, R.layout.item_footer_event_videos, null, false, component);
  }

  @NonNull
  public static ItemFooterEventVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterEventVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_footer_event_videos.
    return (ItemFooterEventVideosBinding)bind(component, view, R.layout.item_footer_event_videos);
  }
}
