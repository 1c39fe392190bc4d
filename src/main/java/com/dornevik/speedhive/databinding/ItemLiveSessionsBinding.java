/*
 * Declares the typed binding for the item_live_sessions layout. It holds a final field for each
 * bound view, the bindable mViewModel, and static inflate and bind factories. A concrete subclass
 * supplies the views through the constructor and implements setViewModel. The factories go through
 * ViewDataBinding and DataBindingUtil, which create the subclass mapped to this layout.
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
import com.dornevik.speedhive.features.live.sessions.LiveSessionsItemViewModel;

public abstract class ItemLiveSessionsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final TextView live;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView premiumImageView;

  @NonNull
  public final ImageView raceTypeImageView;

  @NonNull
  public final Guideline right;

  /**
   * Nullable because the divider view may be absent, in which case the subclass passes null.
   */
  @Nullable
  public final ListViewDividerBinding separator;

  @NonNull
  public final TextView subName;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until a model is set.
   */
  @Bindable
  protected LiveSessionsItemViewModel mViewModel;

  /**
   * _localFieldCount sets how many observed-field slots the base class keeps for this binding.
   */
  protected ItemLiveSessionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline center, TextView date, ImageView flagImageView,
      TextView live, TextView name, ImageView premiumImageView, ImageView raceTypeImageView,
      Guideline right, ListViewDividerBinding separator, TextView subName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.date = date;
    this.flagImageView = flagImageView;
    this.live = live;
    this.name = name;
    this.premiumImageView = premiumImageView;
    this.raceTypeImageView = raceTypeImageView;
    this.right = right;
    this.separator = separator;
    this.subName = subName;
  }

  public abstract void setViewModel(@Nullable LiveSessionsItemViewModel ViewModel);

  @Nullable
  public LiveSessionsItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemLiveSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass the default DataBindingComponent; with attachToRoot true
    // the inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLiveSessionsBinding>inflateInternal(inflater, R.layout.item_live_sessions, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return ViewDataBinding.<ItemLiveSessionsBinding>inflateInternal(inflater, R.layout.item_live_sessions, null, false, component);
  }

  public static ItemLiveSessionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveSessionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated item_live_sessions layout for the cast to hold.
    return (ItemLiveSessionsBinding)bind(component, view, R.layout.item_live_sessions);
  }
}
