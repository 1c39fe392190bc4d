/*
 * Holds typed references to every widget of the fragment_firmware_update layout and offers static
 * factories that inflate that layout or bind it to an existing view. Every inflate and bind
 * overload ends in a ViewDataBinding helper that is given this layout's id, so the object returned
 * is whatever concrete subclass the library makes for that layout. That subclass resolves the
 * views and passes them into the protected constructor. The fields are public and final, so
 * callers read views straight off the binding. No binding variables are declared, so nothing here
 * pushes data into the views.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;

/**
 * Abstract because the views are supplied by a subclass such as FragmentFirmwareUpdateBindingImpl,
 * which finds them in the inflated tree and passes them up through the constructor.
 */
public abstract class FragmentFirmwareUpdateBinding extends ViewDataBinding {
  @NonNull
  public final Button cancel;

  @NonNull
  public final CardView cardViewStatusFailed;

  @NonNull
  public final CardView cardViewStatusSuccess;

  @NonNull
  public final CardView cardViewUpdateFirmware;

  @NonNull
  public final LinearLayout containerUpgradeExtraInformation;

  @NonNull
  public final ProgressBar firmwareProgressBar;

  @NonNull
  public final TextView firmwareProgressText;

  @NonNull
  public final TextView firmwareVersionNr;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final Button statusFailedCancel;

  @NonNull
  public final ImageView statusFailedIcon;

  @NonNull
  public final TextView statusFailedMessage;

  @NonNull
  public final TextView statusFailedTitle;

  @NonNull
  public final Button statusFailedTryAgain;

  @NonNull
  public final Button statusSuccessClose;

  @NonNull
  public final ImageView statusSuccessIcon;

  @NonNull
  public final TextView statusSuccessMessage;

  @NonNull
  public final TextView statusSuccessTitle;

  @NonNull
  public final ImageView transponderUpdateInfoExtraImage;

  @NonNull
  public final TextView transponderUpdateInfoExtraText;

  @NonNull
  public final Button updateFirmware;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. A subclass must pass them in exactly this order, and because several neighbours share
   * a type (Button, TextView, CardView), a swapped pair would still compile but wire the wrong
   * widget. _localFieldCount tells the base class how many observable slots to track.
   */
  protected FragmentFirmwareUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancel, CardView cardViewStatusFailed, CardView cardViewStatusSuccess,
      CardView cardViewUpdateFirmware, LinearLayout containerUpgradeExtraInformation,
      ProgressBar firmwareProgressBar, TextView firmwareProgressText, TextView firmwareVersionNr,
      RelativeLayout progressContainer, Button statusFailedCancel, ImageView statusFailedIcon,
      TextView statusFailedMessage, TextView statusFailedTitle, Button statusFailedTryAgain,
      Button statusSuccessClose, ImageView statusSuccessIcon, TextView statusSuccessMessage,
      TextView statusSuccessTitle, ImageView transponderUpdateInfoExtraImage,
      TextView transponderUpdateInfoExtraText, Button updateFirmware) {
    // The base class keeps the binding component and root view, so getRoot and the rebind
    // machinery work before any field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cardViewStatusFailed = cardViewStatusFailed;
    this.cardViewStatusSuccess = cardViewStatusSuccess;
    this.cardViewUpdateFirmware = cardViewUpdateFirmware;
    this.containerUpgradeExtraInformation = containerUpgradeExtraInformation;
    this.firmwareProgressBar = firmwareProgressBar;
    this.firmwareProgressText = firmwareProgressText;
    this.firmwareVersionNr = firmwareVersionNr;
    this.progressContainer = progressContainer;
    this.statusFailedCancel = statusFailedCancel;
    this.statusFailedIcon = statusFailedIcon;
    this.statusFailedMessage = statusFailedMessage;
    this.statusFailedTitle = statusFailedTitle;
    this.statusFailedTryAgain = statusFailedTryAgain;
    this.statusSuccessClose = statusSuccessClose;
    this.statusSuccessIcon = statusSuccessIcon;
    this.statusSuccessMessage = statusSuccessMessage;
    this.statusSuccessTitle = statusSuccessTitle;
    this.transponderUpdateInfoExtraImage = transponderUpdateInfoExtraImage;
    this.transponderUpdateInfoExtraText = transponderUpdateInfoExtraText;
    this.updateFirmware = updateFirmware;
  }

  /**
   * Uses the library's default binding component. The parent is used for layout params and is
   * attached to only when attachToRoot is true.
   */
  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the other inflate overloads and
   * bind overloads call into this pair of component-taking variants.
   */
  @NonNull
  @Deprecated
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which subclass inflateInternal returns, so the generic type argument
    // only narrows the return type.
    return ViewDataBinding.<FragmentFirmwareUpdateBinding>inflateInternal(inflater, R.layout.fragment_firmware_update, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * container itself.
   */
  @NonNull
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the root gets no layout params from a container at
    // this point.
    return ViewDataBinding.<FragmentFirmwareUpdateBinding>inflateInternal(inflater, R.layout.fragment_firmware_update, null, false, component);
  }

  /**
   * Wraps an already inflated view; it goes through the default component like inflate.
   */
  public static FragmentFirmwareUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFirmwareUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_firmware_update, since that
    // layout id is what ViewDataBinding uses to pick the binding class.
    return (FragmentFirmwareUpdateBinding) bind(component, view, R.layout.fragment_firmware_update);
  }
}
