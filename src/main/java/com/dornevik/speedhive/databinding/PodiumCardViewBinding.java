/*
 * Declares the typed binding for podium_card_view, exposing its info row, screenshot card, share
 * button and share button container, plus a bindable PodiumCardViewModel slot. Every static method
 * ends in the data binding library with the layout id fixed: inflateInternal when inflating, and
 * the inherited bind for an existing tree. Each result is cast back to this type. The overloads
 * without a component argument pass DataBindingUtil's default component. setViewModel is abstract,
 * and getViewModel returns whatever mViewModel holds, which is null until a model is set.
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
import com.dornevik.speedhive.features.podium.PodiumCardViewModel;

public abstract class PodiumCardViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout eventInfoView;

  @NonNull
  public final CardView screenshotContainer;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final FrameLayout shareButtonContainer;

  /**
   * Only subclasses can write this field; the getter below reads it without any change tracking.
   */
  @Bindable
  protected PodiumCardViewModel mViewModel;

  protected PodiumCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout eventInfoView, CardView screenshotContainer, Button shareButton,
      FrameLayout shareButtonContainer) {
    // _localFieldCount is handed to the base class as the number of observable objects the binding
    // may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.eventInfoView = eventInfoView;
    this.screenshotContainer = screenshotContainer;
    this.shareButton = shareButton;
    this.shareButtonContainer = shareButtonContainer;
  }

  public abstract void setViewModel(@Nullable PodiumCardViewModel viewModel);

  @Nullable
  public PodiumCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PodiumCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed on as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PodiumCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root is inflated detached, but a non-null root still supplies
    // its layout params.
    return ViewDataBinding.<PodiumCardViewBinding>inflateInternal(inflater, R.layout.podium_card_view, root, attachToRoot, component);
  }

  @NonNull
  public static PodiumCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to an inflation with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PodiumCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root gets no parent layout params and stays
    // detached.
    return ViewDataBinding.<PodiumCardViewBinding>inflateInternal(inflater, R.layout.podium_card_view, null, false, component);
  }

  @NonNull
  public static PodiumCardViewBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PodiumCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id, so the cast holds only for a tree
    // inflated from podium_card_view.
    return (PodiumCardViewBinding)bind(component, view, R.layout.podium_card_view);
  }
}
