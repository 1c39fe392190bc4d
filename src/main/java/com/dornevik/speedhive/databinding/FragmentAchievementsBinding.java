/*
 * Declares the typed binding for the achievements screen: the included generic error view's
 * binding, the RecyclerView and the AchievementsViewModel that drives them. A concrete subclass
 * implements setViewModel and applies changes to the views. The static inflate and bind overloads
 * pass the fragment_achievements layout id to the ViewDataBinding helpers and cast the result. The
 * overloads without a component use DataBindingUtil's default component.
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
import com.dornevik.speedhive.features.profile.achievements.AchievementsViewModel;

public abstract class FragmentAchievementsBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout, not a View; its own root sits inside this layout.
   */
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected AchievementsViewModel mViewModel;

  /**
   * The subclass passes in the child binding and the RecyclerView it took from the mapped views,
   * and this constructor only stores them.
   */
  protected FragmentAchievementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericErrorViewBinding genericErrorView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable AchievementsViewModel viewModel);

  /**
   * Null until the subclass's setViewModel stores a view model.
   */
  @Nullable
  public AchievementsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root as well as returning the binding.
    return ViewDataBinding.<FragmentAchievementsBinding>inflateInternal(inflater, R.layout.fragment_achievements, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no container supplies layout params for the root view.
    return ViewDataBinding.<FragmentAchievementsBinding>inflateInternal(inflater, R.layout.fragment_achievements, null, false, component);
  }

  @NonNull
  public static FragmentAchievementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAchievementsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_achievements, since that layout id selects
    // the binding built.
    return (FragmentAchievementsBinding)bind(component, view, R.layout.fragment_achievements);
  }
}
