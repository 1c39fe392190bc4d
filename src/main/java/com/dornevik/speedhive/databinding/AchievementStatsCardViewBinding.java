/*
 * Declares the abstract binding for the achievement_stats_card_view layout: it holds that layout's
 * views as public final fields, keeps the AchievementStatsCardViewModel they display, and offers
 * static factories that inflate the layout or bind an already inflated view. The constructor only
 * stores the view references it is given. The concrete subclass must supply setViewModel, and the
 * factories obtain that subclass through ViewDataBinding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.achievements.cards.AchievementStatsCardViewModel;

public abstract class AchievementStatsCardViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView bestPosTitle;

  @NonNull
  public final AppCompatTextView bestPosValue;

  @NonNull
  public final AppCompatTextView bestSpeedTitle;

  @NonNull
  public final AppCompatTextView bestSpeedValue;

  @NonNull
  public final LinearLayout eventInfoView;

  @NonNull
  public final AppCompatTextView finishPosTitle;

  @NonNull
  public final AppCompatTextView finishPosValue;

  @NonNull
  public final AppCompatTextView personalBestTitle;

  @NonNull
  public final AppCompatTextView personalBestValue;

  @NonNull
  public final AppCompatTextView posGainedTitle;

  @NonNull
  public final AppCompatTextView posGainedValue;

  @NonNull
  public final CardView screenshotContainer;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final FrameLayout shareButtonContainer;

  @Bindable
  protected AchievementStatsCardViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed objects the subclass will register;
   * the view arguments are stored as given, one field each.
   */
  protected AchievementStatsCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView bestPosTitle, AppCompatTextView bestPosValue,
      AppCompatTextView bestSpeedTitle, AppCompatTextView bestSpeedValue, LinearLayout eventInfoView,
      AppCompatTextView finishPosTitle, AppCompatTextView finishPosValue,
      AppCompatTextView personalBestTitle, AppCompatTextView personalBestValue,
      AppCompatTextView posGainedTitle, AppCompatTextView posGainedValue, CardView screenshotContainer,
      Button shareButton, FrameLayout shareButtonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestPosTitle = bestPosTitle;
    this.bestPosValue = bestPosValue;
    this.bestSpeedTitle = bestSpeedTitle;
    this.bestSpeedValue = bestSpeedValue;
    this.eventInfoView = eventInfoView;
    this.finishPosTitle = finishPosTitle;
    this.finishPosValue = finishPosValue;
    this.personalBestTitle = personalBestTitle;
    this.personalBestValue = personalBestValue;
    this.posGainedTitle = posGainedTitle;
    this.posGainedValue = posGainedValue;
    this.screenshotContainer = screenshotContainer;
    this.shareButton = shareButton;
    this.shareButtonContainer = shareButtonContainer;
  }

  public abstract void setViewModel(@Nullable AchievementStatsCardViewModel viewModel);

  @Nullable
  public AchievementStatsCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil; if attachToRoot is true, the inflated
   * view is added to root.
   */
  @NonNull
  public static AchievementStatsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AchievementStatsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, provides layout parameters for the inflated view; the layout id fixes
    // which layout this binding inflates.
    return ViewDataBinding.<AchievementStatsCardViewBinding>inflateInternal(inflater, R.layout.achievement_stats_card_view, root, attachToRoot, component);
  }

  @NonNull
  public static AchievementStatsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AchievementStatsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<AchievementStatsCardViewBinding>inflateInternal(inflater, R.layout.achievement_stats_card_view, null, false, component);
  }

  @NonNull
  public static AchievementStatsCardViewBinding bind(@NonNull View view) {
    // Binds an already inflated achievement_stats_card_view layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AchievementStatsCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the achievement_stats_card_view
    // layout.
    return (AchievementStatsCardViewBinding)bind(component, view, R.layout.achievement_stats_card_view);
  }
}
