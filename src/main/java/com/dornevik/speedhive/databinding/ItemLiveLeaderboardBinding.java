/*
 * Provides the typed handle for the leaderboard row layout, with one field for each view in
 * R.layout.item_live_leaderboard and the LiveLeaderboardItemViewModel that feeds them. Every
 * inflate and bind overload ends in inflateInternal or bind with that layout id. The shorter
 * overloads look up DataBindingUtil.getDefaultComponent() and pass it on. Setting the model is
 * left abstract for a subclass, and getViewModel returns whatever that subclass last stored in
 * mViewModel.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardItemViewModel;

public abstract class ItemLiveLeaderboardBinding extends ViewDataBinding {
  protected LiveLeaderboardItemViewModel mViewModel;

  @Nullable
  public final TextView data1;

  @Nullable
  public final TextView data2;

  @Nullable
  public final TextView data3;

  @Nullable
  public final TextView data4;

  public final View indicator;

  public final LinearLayout itemContainer;

  public final TextView name;

  public final TextView position;

  public final ImageView positionChangeImage;

  @Nullable
  public final ProgressBar progressBar;

  /**
   * Nested binding for the included divider layout, giving access to that layout's own views
   * rather than a single View.
   */
  public final ListViewDividerBinding separator;

  public final TextView startNumber;

  /**
   * The view arguments are stored in parameter order, so a subclass must pass them in exactly this
   * order.
   */
  protected ItemLiveLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView data1, TextView data2, TextView data3, TextView data4, View indicator,
      LinearLayout itemContainer, TextView name, TextView position, ImageView positionChangeImage,
      ProgressBar progressBar, ListViewDividerBinding separator, TextView startNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.data1 = data1;
    this.data2 = data2;
    this.data3 = data3;
    this.data4 = data4;
    this.indicator = indicator;
    this.itemContainer = itemContainer;
    this.name = name;
    this.position = position;
    this.positionChangeImage = positionChangeImage;
    this.progressBar = progressBar;
    this.separator = separator;
    this.startNumber = startNumber;
  }

  /**
   * Implementations are expected to store the model in mViewModel, since getViewModel reads only
   * that field.
   */
  public abstract void setViewModel(LiveLeaderboardItemViewModel viewModel);

  public LiveLeaderboardItemViewModel getViewModel() {
    return mViewModel;
  }

  public static ItemLiveLeaderboardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    Object component = DataBindingUtil.getDefaultComponent();
    // The returned component is passed on, so inflation goes ahead with the default component.
    return inflate(inflater, root, attachToRoot, component);
  }

  @Deprecated
  public static ItemLiveLeaderboardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemLiveLeaderboardBinding>inflateInternal(inflater, R.layout.item_live_leaderboard, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row comes back detached and the caller must attach it.
   */
  public static ItemLiveLeaderboardBinding inflate(LayoutInflater inflater) {
    Object component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, component);
  }

  @Deprecated
  public static ItemLiveLeaderboardBinding inflate(LayoutInflater inflater, Object component) {
    // A null root with attachToRoot false means no parent layout params are applied at inflation.
    return ViewDataBinding.<ItemLiveLeaderboardBinding>inflateInternal(inflater, R.layout.item_live_leaderboard, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_live_leaderboard instead of inflating a new one.
   */
  public static ItemLiveLeaderboardBinding bind(View view) {
    Object component = DataBindingUtil.getDefaultComponent();
    return bind(view, component);
  }

  @Deprecated
  public static ItemLiveLeaderboardBinding bind(View view, Object component) {
    return (ItemLiveLeaderboardBinding)bind(component, view, R.layout.item_live_leaderboard);
  }
}
