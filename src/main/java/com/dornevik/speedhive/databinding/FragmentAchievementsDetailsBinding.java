/*
 * Declares the binding type for the fragment_achievements_details layout. It holds that layout's
 * RecyclerView, the binding of its included error view, and a bindable view-model slot. Every
 * static inflate and bind overload ends in the data-binding library's inflateInternal or bind with
 * this layout id. The concrete subclass implements setViewModel and stores the value in
 * mViewModel, which getViewModel returns.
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
import com.dornevik.speedhive.features.profile.achievements.details.AchievementsDetailsViewModel;

public abstract class FragmentAchievementsDetailsBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel; getViewModel returns null until a view model has been
   * set.
   */
  @Bindable
  protected AchievementsDetailsViewModel mViewModel;

  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the subclass passes 2, one
   * for the view model and one for the included error binding.
   */
  protected FragmentAchievementsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GenericErrorViewBinding genericErrorView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable AchievementsDetailsViewModel viewModel);

  @Nullable
  public AchievementsDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAchievementsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component is registered as the DataBindingUtil default, which is null when
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAchievementsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAchievementsDetailsBinding>inflateInternal(inflater, R.layout.fragment_achievements_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAchievementsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached, and the caller must add it to a view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAchievementsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAchievementsDetailsBinding>inflateInternal(inflater, R.layout.fragment_achievements_details, null, false, component);
  }

  @NonNull
  public static FragmentAchievementsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAchievementsDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of fragment_achievements_details, because the
    // library chooses the binding class from that layout id.
    return (FragmentAchievementsDetailsBinding)bind(component, view, R.layout.fragment_achievements_details);
  }
}
