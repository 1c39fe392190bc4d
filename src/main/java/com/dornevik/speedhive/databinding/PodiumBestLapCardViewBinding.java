/*
 * Declares the typed binding for podium_best_lap_card_view: four view fields, a bindable view
 * model slot, and static inflate and bind entry points. Each entry point ends in the data binding
 * library with the layout id fixed, calling inflateInternal to inflate or the inherited bind for
 * an existing tree, and casts the result back to this type. The overloads without a component
 * argument fill in DataBindingUtil's default component. setViewModel is abstract; the concrete
 * binding stores the model in mViewModel, which getViewModel returns.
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
import com.dornevik.speedhive.features.podium.PodiumBestLapCardViewModel;

public abstract class PodiumBestLapCardViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout eventInfoView;

  @NonNull
  public final CardView screenshotContainer;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final FrameLayout shareButtonContainer;

  /**
   * Null until a model is set; written by the subclass's setViewModel and returned unchanged by
   * getViewModel.
   */
  @Bindable
  protected PodiumBestLapCardViewModel mViewModel;

  protected PodiumBestLapCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout eventInfoView, CardView screenshotContainer, Button shareButton,
      FrameLayout shareButtonContainer) {
    // _localFieldCount tells the base class how many observable objects this binding may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.eventInfoView = eventInfoView;
    this.screenshotContainer = screenshotContainer;
    this.shareButton = shareButton;
    this.shareButtonContainer = shareButtonContainer;
  }

  public abstract void setViewModel(@Nullable PodiumBestLapCardViewModel viewModel);

  @Nullable
  public PodiumBestLapCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PodiumBestLapCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PodiumBestLapCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root is inflated detached, but a non-null root still supplies
    // its layout params.
    return ViewDataBinding.<PodiumBestLapCardViewBinding>inflateInternal(inflater, R.layout.podium_best_lap_card_view, root, attachToRoot, component);
  }

  @NonNull
  public static PodiumBestLapCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PodiumBestLapCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PodiumBestLapCardViewBinding>inflateInternal(inflater, R.layout.podium_best_lap_card_view, null, false, component);
  }

  @NonNull
  public static PodiumBestLapCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PodiumBestLapCardViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding class from the layout id, so the cast holds only for a tree
    // inflated from podium_best_lap_card_view.
    return (PodiumBestLapCardViewBinding)bind(component, view, R.layout.podium_best_lap_card_view);
  }
}
