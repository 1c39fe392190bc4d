/*
 * Declares the typed handle for the item_achievements layout. Its final fields expose two halves,
 * each with a badge frame, a background image and a title, plus three guidelines. mViewModel holds
 * the bound AchievementsItemViewModel. The static inflate and bind methods create or attach an
 * instance through the data binding library. A concrete subclass supplies setViewModel and the
 * logic that fills the views.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.achievements.AchievementsItemViewModel;

public abstract class ItemAchievementsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final Guideline left;

  @NonNull
  public final FrameLayout leftBadge;

  @NonNull
  public final ImageView leftBg;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final Guideline right;

  @NonNull
  public final FrameLayout rightBadge;

  @NonNull
  public final ImageView rightBg;

  @NonNull
  public final TextView rightTitle;

  @Bindable
  protected AchievementsItemViewModel mViewModel;

  /**
   * Receives views that a subclass has already located and stores them. _localFieldCount tells the
   * base class how many observable slots the subclass will register.
   */
  protected ItemAchievementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline center, Guideline left, FrameLayout leftBadge, ImageView leftBg, TextView leftTitle,
      Guideline right, FrameLayout rightBadge, ImageView rightBg, TextView rightTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.left = left;
    this.leftBadge = leftBadge;
    this.leftBg = leftBg;
    this.leftTitle = leftTitle;
    this.right = right;
    this.rightBadge = rightBadge;
    this.rightBg = rightBg;
    this.rightTitle = rightTitle;
  }

  public abstract void setViewModel(@Nullable AchievementsItemViewModel viewModel);

  @Nullable
  public AchievementsItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates item_achievements under root, attaching it only when attachToRoot is true. It uses
   * the library's default binding component.
   */
  @NonNull
  public static ItemAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAchievementsBinding>inflateInternal(inflater, R.layout.item_achievements, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created detached and takes no layout params
    // from a container.
    return ViewDataBinding.<ItemAchievementsBinding>inflateInternal(inflater, R.layout.item_achievements, null, false, component);
  }

  /**
   * The lookup is keyed on R.layout.item_achievements, so the view is expected to have been
   * inflated from that layout.
   */
  public static ItemAchievementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAchievementsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAchievementsBinding)bind(component, view, R.layout.item_achievements);
  }
}
