/*
 * Exposes the views of the podium_personal_stats_card_view layout as public final fields and holds
 * the PersonalStatsCardViewModel they display. The fields come in title and value pairs for best
 * position, best speed, finish position, personal best, positions gained and total laps, plus a
 * position arrow, an event info row, the screenshot card, and a share button inside its container.
 * The inflate overloads build the tree from that layout and the bind overloads wrap an existing
 * one; those without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.podium.personal.PersonalStatsCardViewModel;

public abstract class PodiumPersonalStatsCardViewBinding extends ViewDataBinding {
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
  public final ImageView posArrow;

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

  @NonNull
  public final AppCompatTextView totalLapsTitle;

  @NonNull
  public final AppCompatTextView totalLapsValue;

  @Bindable
  protected PersonalStatsCardViewModel mViewModel;

  /**
   * Stores each view passed in by the subclass; the parameter order must match the field list,
   * since every argument is assigned to the field of the same name.
   */
  protected PodiumPersonalStatsCardViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView bestPosTitle, AppCompatTextView bestPosValue,
      AppCompatTextView bestSpeedTitle, AppCompatTextView bestSpeedValue,
      LinearLayout eventInfoView, AppCompatTextView finishPosTitle, AppCompatTextView finishPosValue,
      AppCompatTextView personalBestTitle, AppCompatTextView personalBestValue, ImageView posArrow,
      AppCompatTextView posGainedTitle, AppCompatTextView posGainedValue, CardView screenshotContainer,
      Button shareButton, FrameLayout shareButtonContainer, AppCompatTextView totalLapsTitle,
      AppCompatTextView totalLapsValue) {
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
    this.posArrow = posArrow;
    this.posGainedTitle = posGainedTitle;
    this.posGainedValue = posGainedValue;
    this.screenshotContainer = screenshotContainer;
    this.shareButton = shareButton;
    this.shareButtonContainer = shareButtonContainer;
    this.totalLapsTitle = totalLapsTitle;
    this.totalLapsValue = totalLapsValue;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable PersonalStatsCardViewModel viewModel);

  /**
   * Returns whatever the subclass last stored, which may be null.
   */
  @Nullable
  public PersonalStatsCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When root is given, it supplies the layout params, and attachToRoot decides whether the new
   * tree is added to it.
   */
  @NonNull
  public static PodiumPersonalStatsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes the layout id, so every inflate overload here builds the stats card.
   */
  @Deprecated
  @NonNull
  public static PodiumPersonalStatsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PodiumPersonalStatsCardViewBinding>inflateInternal(inflater, R.layout.podium_personal_stats_card_view, root, attachToRoot, component);
  }

  /**
   * Passes no parent and never attaches, so the caller must add the returned root view to a parent
   * itself.
   */
  @NonNull
  public static PodiumPersonalStatsCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for callers that supply their own binding component.
   */
  @Deprecated
  @NonNull
  public static PodiumPersonalStatsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PodiumPersonalStatsCardViewBinding>inflateInternal(inflater, R.layout.podium_personal_stats_card_view, null, false, component);
  }

  /**
   * Wraps a tree that already exists instead of inflating a new one.
   */
  public static PodiumPersonalStatsCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the view was inflated from podium_personal_stats_card_view, whose id is
   * passed for the lookup.
   */
  @Deprecated
  public static PodiumPersonalStatsCardViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PodiumPersonalStatsCardViewBinding)bind(component, view, R.layout.podium_personal_stats_card_view);
  }
}
