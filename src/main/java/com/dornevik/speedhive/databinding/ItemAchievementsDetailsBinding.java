/*
 * Declares the typed handle for the item_achievements_details layout, whose only exposed view is
 * the badge frame. mViewModel holds the bound AchievementsDetailsItemViewModel. Instances come
 * from the static inflate or bind methods, and a subclass provides setViewModel.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.achievements.details.AchievementsDetailsItemViewModel;

public abstract class ItemAchievementsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout badge;

  @Bindable
  protected AchievementsDetailsItemViewModel mViewModel;

  /**
   * badge is handed in by the subclass after it has been found in the inflated tree.
   */
  protected ItemAchievementsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
  }

  public abstract void setViewModel(@Nullable AchievementsDetailsItemViewModel viewModel);

  @Nullable
  public AchievementsDetailsItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument form with the library's default binding component.
   */
  @NonNull
  public static ItemAchievementsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAchievementsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAchievementsDetailsBinding>inflateInternal(inflater, R.layout.item_achievements_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAchievementsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAchievementsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the view detached, for the caller to add to a container.
    return ViewDataBinding.<ItemAchievementsDetailsBinding>inflateInternal(inflater, R.layout.item_achievements_details, null, false, component);
  }

  /**
   * Expects a view inflated from item_achievements_details, since the lookup uses that layout id.
   */
  public static ItemAchievementsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAchievementsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAchievementsDetailsBinding)bind(component, view, R.layout.item_achievements_details);
  }
}
