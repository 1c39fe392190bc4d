/*
 * Declares typed handles to the views of the item_live_events row layout and the static entry
 * points that create them. The inflate overloads build a new view tree from that layout, either
 * attached to a parent or standalone. The bind overloads wrap a view tree that already exists.
 * Each entry point falls back to DataBindingUtil's default component when none is given. A
 * subclass supplies the view references through the constructor and implements setViewModel, which
 * fills mViewModel for getViewModel to return.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.events.LiveEventsItemViewModel;

@SuppressWarnings("unchecked")
public abstract class ItemLiveEventsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView headerLiveEvents;

  @NonNull
  public final TextView headerRecentlyViewed;

  @NonNull
  public final TextView live;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView normalText;

  @NonNull
  public final ImageView premiumImageView;

  @NonNull
  public final LinearLayout rightContainerView;

  /**
   * Unlike the other handles this may be null: the subclass passes null when the view tree holds
   * no view for the separator, so callers must check before using it.
   */
  @Nullable
  public final ListViewDividerBinding separator;

  @NonNull
  public final TextView trackName;

  @Bindable
  protected LiveEventsItemViewModel mViewModel;

  protected ItemLiveEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, TextView date, ImageView flagImageView, TextView header,
      TextView headerLiveEvents, TextView headerRecentlyViewed, TextView live, TextView name,
      TextView normalText, ImageView premiumImageView, LinearLayout rightContainerView,
      ListViewDividerBinding separator, TextView trackName) {
    // _localFieldCount is the number of observable objects the binding watches; the subclass
    // passes 1, for the view model alone.
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.date = date;
    this.flagImageView = flagImageView;
    this.header = header;
    this.headerLiveEvents = headerLiveEvents;
    this.headerRecentlyViewed = headerRecentlyViewed;
    this.live = live;
    this.name = name;
    this.normalText = normalText;
    this.premiumImageView = premiumImageView;
    this.rightContainerView = rightContainerView;
    this.separator = separator;
    this.trackName = trackName;
  }

  public abstract void setViewModel(@Nullable LiveEventsItemViewModel viewModel);

  @Nullable
  public LiveEventsItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemLiveEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_live_events into root, attaching only if attachToRoot is true, and
    // casts the binding created for that layout to this type.
    return ViewDataBinding.<ItemLiveEventsBinding>inflateInternal(inflater, R.layout.item_live_events, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<ItemLiveEventsBinding>inflateInternal(inflater, R.layout.item_live_events, null, false, component);
  }

  public static ItemLiveEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveEventsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view rather than creating one; the lookup is keyed by
    // item_live_events, so the view must come from that layout.
    return (ItemLiveEventsBinding)bind(component, view, R.layout.item_live_events);
  }
}
