/*
 * Declares the typed view fields and the bindable view model shared by the live classification
 * layout's binding subclasses, which must implement setViewModel. Every static inflate and bind
 * helper ends in ViewDataBinding's inflateInternal or bind for activity_live_classification. Each
 * uses the default DataBindingUtil component unless one is passed in.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.live.classification.LiveClassificationViewModel;

/**
 * Callers hold this abstract type, while the concrete object is one of the subclasses that supply
 * rebinding.
 */
public abstract class ActivityLiveClassificationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView flagImageView;

  @NonNull
  public final TextView lapNumberTextView3;

  @NonNull
  public final TextView lapTimeTextView;

  @NonNull
  public final TextView lapTimeTextView2;

  @NonNull
  public final ImageView raceTypeImageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Read by getViewModel and by subclasses when they rebind; it stays null until a subclass
   * assigns it, as setViewModel does.
   */
  @Bindable
  protected LiveClassificationViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed objects to track; the subclasses pass
   * 1, for the view model.
   */
  protected ActivityLiveClassificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView flagImageView, TextView lapNumberTextView3,
      TextView lapTimeTextView, TextView lapTimeTextView2, ImageView raceTypeImageView,
      TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flagImageView = flagImageView;
    this.lapNumberTextView3 = lapNumberTextView3;
    this.lapTimeTextView = lapTimeTextView;
    this.lapTimeTextView2 = lapTimeTextView2;
    this.raceTypeImageView = raceTypeImageView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Subclasses store the model, register for its property changes and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable LiveClassificationViewModel viewModel);

  @Nullable
  public LiveClassificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLiveClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; the binding is returned in
    // both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component reaches DataBindingUtil, which uses it to resolve binding adapters for this
    // layout.
    return ViewDataBinding.<ActivityLiveClassificationBinding>inflateInternal(inflater, R.layout.activity_live_classification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the overload with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveClassificationBinding>inflateInternal(inflater, R.layout.activity_live_classification, null, false, component);
  }

  @NonNull
  public static ActivityLiveClassificationBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiveClassificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base type that ViewDataBinding.bind returns; the view must be the root
    // of activity_live_classification.
    return (ActivityLiveClassificationBinding)bind(component, view, R.layout.activity_live_classification);
  }
}
