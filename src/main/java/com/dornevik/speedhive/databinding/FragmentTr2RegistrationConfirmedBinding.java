/*
 * Declares the view references and the view-model slot for the fragment_tr2_registration_confirmed
 * layout, plus the static ways to get an instance. inflate creates the views from that layout, and
 * bind attaches to a view already inflated; both go through ViewDataBinding, which returns the
 * concrete subclass that implements setViewModel. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.tr2.registration.confirmation.RegistrationConfirmationViewModel;

public abstract class FragmentTr2RegistrationConfirmedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView cupImage;

  @NonNull
  public final TextView fullBatteryLastsAbout5Days;

  /**
   * Holds the view model last given to the subclass's setViewModel; getViewModel returns it as is,
   * possibly null.
   */
  @Bindable
  protected RegistrationConfirmationViewModel mViewModel;

  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final TextView goodToKnow;

  @NonNull
  public final ImageView subscriptionImage;

  @NonNull
  public final TextView subscriptionIsValidUntilYouNeedToRenewIt;

  @NonNull
  public final TextView transponderSuccessfullyRegistered;

  @NonNull
  public final Button viewMyProfile;

  @NonNull
  public final TextView whenYourEventResultsArePublishedToSpeedhiveYouCanFindThemInMyResultsTab;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The view fields are final and assigned
   * only here, so they stay fixed for the life of the binding.
   */
  protected FragmentTr2RegistrationConfirmedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView batteryImage, ImageView checkImage, ImageView cupImage,
      TextView fullBatteryLastsAbout5Days, GenericErrorViewBinding genericErrorView,
      TextView goodToKnow, ImageView subscriptionImage,
      TextView subscriptionIsValidUntilYouNeedToRenewIt,
      TextView transponderSuccessfullyRegistered, Button viewMyProfile,
      TextView whenYourEventResultsArePublishedToSpeedhiveYouCanFindThemInMyResultsTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryImage = batteryImage;
    this.checkImage = checkImage;
    this.cupImage = cupImage;
    this.fullBatteryLastsAbout5Days = fullBatteryLastsAbout5Days;
    this.genericErrorView = genericErrorView;
    this.goodToKnow = goodToKnow;
    this.subscriptionImage = subscriptionImage;
    this.subscriptionIsValidUntilYouNeedToRenewIt = subscriptionIsValidUntilYouNeedToRenewIt;
    this.transponderSuccessfullyRegistered = transponderSuccessfullyRegistered;
    this.viewMyProfile = viewMyProfile;
    this.whenYourEventResultsArePublishedToSpeedhiveYouCanFindThemInMyResultsTab = whenYourEventResultsArePublishedToSpeedhiveYouCanFindThemInMyResultsTab;
  }

  public abstract void setViewModel(@Nullable RegistrationConfirmationViewModel viewModel);

  @Nullable
  public RegistrationConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTr2RegistrationConfirmedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root is inflated unattached, so no container supplies layout params for
    // it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTr2RegistrationConfirmedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTr2RegistrationConfirmedBinding>inflateInternal(inflater, R.layout.fragment_tr2_registration_confirmed, null, false, component);
  }

  @NonNull
  public static FragmentTr2RegistrationConfirmedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent but attachToParent false, the parent only supplies layout params; true also
    // adds the root to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTr2RegistrationConfirmedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTr2RegistrationConfirmedBinding>inflateInternal(inflater, R.layout.fragment_tr2_registration_confirmed, parent, attachToParent, component);
  }

  public static FragmentTr2RegistrationConfirmedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTr2RegistrationConfirmedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id to this type.
    return (FragmentTr2RegistrationConfirmedBinding)bind(component, view, R.layout.fragment_tr2_registration_confirmed);
  }
}
