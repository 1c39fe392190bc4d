/*
 * Exposes the views of the podium_personal_position_card_view layout as public final fields and
 * holds the PersonalPositionCardViewModel they display. The inflate overloads build a new view
 * tree from that layout, and the bind overloads wrap a tree that was already inflated from it.
 * Overloads that take no component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that do. setViewModel is abstract, so the subclass decides how a new model marks views
 * for refresh, while getViewModel only returns the stored field.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.podium.personal.PersonalPositionCardViewModel;

public abstract class PodiumPersonalPositionCardViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout eventInfoView;

  @NonNull
  public final View posLine;

  @NonNull
  public final TextView position;

  @NonNull
  public final View positionBackground;

  @NonNull
  public final AppCompatTextView racerName;

  @NonNull
  public final CardView screenshotContainer;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final FrameLayout shareButtonContainer;

  @Bindable
  protected PersonalPositionCardViewModel mViewModel;

  /**
   * Receives the views already located in the inflated tree and stores them. _localFieldCount is
   * the number of observable objects the base class keeps change listeners for.
   */
  protected PodiumPersonalPositionCardViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout eventInfoView, View posLine, TextView position,
      View positionBackground, AppCompatTextView racerName, CardView screenshotContainer,
      Button shareButton, FrameLayout shareButtonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventInfoView = eventInfoView;
    this.posLine = posLine;
    this.position = position;
    this.positionBackground = positionBackground;
    this.racerName = racerName;
    this.screenshotContainer = screenshotContainer;
    this.shareButton = shareButton;
    this.shareButtonContainer = shareButtonContainer;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable PersonalPositionCardViewModel viewModel);

  @Nullable
  public PersonalPositionCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When root is given, it supplies the layout params, and attachToRoot decides whether the new
   * tree is added to it.
   */
  @NonNull
  public static PodiumPersonalPositionCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, so every inflate overload yields a tree for the position card.
   */
  @Deprecated
  @NonNull
  public static PodiumPersonalPositionCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PodiumPersonalPositionCardViewBinding>inflateInternal(inflater, R.layout.podium_personal_position_card_view, root, attachToRoot, component);
  }

  /**
   * Passes no parent and never attaches the tree, so the caller must add the returned root view to
   * a parent itself.
   */
  @NonNull
  public static PodiumPersonalPositionCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PodiumPersonalPositionCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PodiumPersonalPositionCardViewBinding>inflateInternal(inflater, R.layout.podium_personal_position_card_view, null, false, component);
  }

  /**
   * Wraps an existing tree instead of inflating one; the view must come from
   * podium_personal_position_card_view, because that layout id is used for the lookup.
   */
  public static PodiumPersonalPositionCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the view was inflated from the matching layout.
   */
  @Deprecated
  public static PodiumPersonalPositionCardViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PodiumPersonalPositionCardViewBinding)bind(component, view, R.layout.podium_personal_position_card_view);
  }
}
