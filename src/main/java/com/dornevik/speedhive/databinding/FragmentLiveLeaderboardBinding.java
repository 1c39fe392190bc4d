/*
 * Declares the data-binding base type for the live leaderboard layout: final fields for its error
 * view, header include, header container, horizontal scroller and list, plus the bound
 * LiveLeaderboardViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_live_leaderboard. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). setViewModel is left
 * abstract for a concrete binding to implement.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.classification.leaderboard.LiveLeaderboardViewModel;

public abstract class FragmentLiveLeaderboardBinding extends ViewDataBinding {
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final HeaderLiveLeaderboardBinding header;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected LiveLeaderboardViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields that the
   * subclass watches.
   */
  protected FragmentLiveLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericErrorViewBinding genericErrorView, HeaderLiveLeaderboardBinding header,
      LinearLayout headerContainer, HorizontalScrollView horizontalScrollView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.header = header;
    this.headerContainer = headerContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable LiveLeaderboardViewModel viewModel);

  @Nullable
  public LiveLeaderboardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLiveLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the generic argument only types
    // the result.
    return ViewDataBinding.<FragmentLiveLeaderboardBinding>inflateInternal(inflater, R.layout.fragment_live_leaderboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveLeaderboardBinding>inflateInternal(inflater, R.layout.fragment_live_leaderboard, null, false, component);
  }

  @NonNull
  public static FragmentLiveLeaderboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveLeaderboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view was inflated from fragment_live_leaderboard.
    return (FragmentLiveLeaderboardBinding)bind(component, view, R.layout.fragment_live_leaderboard);
  }
}
