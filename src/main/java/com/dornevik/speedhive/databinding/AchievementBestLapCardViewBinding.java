/*
 * Binds the best-lap achievement card layout to an AchievementBestLapCardViewModel. It exposes the
 * layout's four ID-bearing views as final fields and keeps the current model in mViewModel. Its
 * static inflate and bind factories pass R.layout.achievement_best_lap_card_view to
 * ViewDataBinding. The concrete setViewModel stores the model and schedules the view update.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.achievements.cards.AchievementBestLapCardViewModel;

public abstract class AchievementBestLapCardViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout eventInfoView;

  @NonNull
  public final CardView screenshotContainer;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final FrameLayout shareButtonContainer;

  @Bindable
  protected AchievementBestLapCardViewModel mViewModel;

  /**
   * Receives views already located in the inflated layout; _localFieldCount tells ViewDataBinding
   * how many observable objects the subclass will register.
   */
  protected AchievementBestLapCardViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout eventInfoView, CardView screenshotContainer,
      Button shareButton, FrameLayout shareButtonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventInfoView = eventInfoView;
    this.screenshotContainer = screenshotContainer;
    this.shareButton = shareButton;
    this.shareButtonContainer = shareButtonContainer;
  }

  public abstract void setViewModel(@Nullable AchievementBestLapCardViewModel viewModel);

  @Nullable
  public AchievementBestLapCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is true the inflated card is added to
   * root, otherwise root, if given, only supplies layout parameters.
   */
  @NonNull
  public static AchievementBestLapCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AchievementBestLapCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here, so the layout id is fixed in one place for inflation; bind uses
    // it separately below.
    return ViewDataBinding.<AchievementBestLapCardViewBinding>inflateInternal(inflater, R.layout.achievement_best_lap_card_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned card is detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static AchievementBestLapCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AchievementBestLapCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AchievementBestLapCardViewBinding>inflateInternal(inflater, R.layout.achievement_best_lap_card_view, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from achievement_best_lap_card_view instead of
   * inflating a new one.
   */
  public static AchievementBestLapCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AchievementBestLapCardViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AchievementBestLapCardViewBinding)bind(component, view, R.layout.achievement_best_lap_card_view);
  }
}
