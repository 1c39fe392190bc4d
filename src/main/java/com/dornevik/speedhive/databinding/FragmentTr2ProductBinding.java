/*
 * Abstract data binding for the TR2 product screen, subclassed by the binding library's generated
 * implementation, which finds the views and passes them up through the protected constructor. The
 * static inflate and bind methods pass R.layout.fragment_tr2_product to ViewDataBinding, which
 * builds the concrete binding for that layout and returns it typed as this class. Callers get the
 * views as public final fields and attach a TR2ProductViewModel through setViewModel. The
 * two-argument inflate and the one-argument bind fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.tr2.product.TR2ProductViewModel;

/**
 * Data binding for fragment_tr2_product: the TR2 product card with battery, subscription and
 * firmware sections, and the included generic_error_view.
 */
public abstract class FragmentTr2ProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView batteryChargeLeft;

  @NonNull
  public final TextView batteryChargeLeftTitle;

  @NonNull
  public final Group batteryGroup;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final ImageView batteryImageOverlay;

  @NonNull
  public final Button buySubscription;

  @NonNull
  public final CardView cardView;

  /**
   * Holds the binding of the included error layout, not a view; reach the error views through its
   * own fields.
   */
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final Space heightSpacer;

  @NonNull
  public final TextView newUpdateIndicator;

  @NonNull
  public final Button pleaseSyncSubscription;

  @Nullable
  public final ListViewDividerBinding separator;

  @NonNull
  public final TextView subscriptionEndDate;

  @NonNull
  public final TextView subscriptionHasEnded;

  @NonNull
  public final ImageView subscriptionImage;

  @NonNull
  public final ProgressBar subscriptionProgressBar;

  @NonNull
  public final TextView subscriptionValidUntilTitle;

  @NonNull
  public final TextView tr2RegisteredTo;

  @NonNull
  public final TextView tr2TransponderTitle;

  @NonNull
  public final ImageView transponderImage;

  @NonNull
  public final TextView transponderNumber;

  @NonNull
  public final Button updateFirmware;

  /**
   * Stays null until setViewModel runs; getViewModel returns whatever the concrete setter last
   * stored here.
   */
  @Bindable
  protected TR2ProductViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The views arrive
   * already located by the subclass, in the same order as the fields.
   */
  protected FragmentTr2ProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView batteryChargeLeft,
      TextView batteryChargeLeftTitle,
      Group batteryGroup,
      ImageView batteryImage,
      ImageView batteryImageOverlay,
      Button buySubscription,
      CardView cardView,
      GenericErrorViewBinding genericErrorView,
      Space heightSpacer,
      TextView newUpdateIndicator,
      Button pleaseSyncSubscription,
      ListViewDividerBinding separator,
      TextView subscriptionEndDate,
      TextView subscriptionHasEnded,
      ImageView subscriptionImage,
      ProgressBar subscriptionProgressBar,
      TextView subscriptionValidUntilTitle,
      TextView tr2RegisteredTo,
      TextView tr2TransponderTitle,
      ImageView transponderImage,
      TextView transponderNumber,
      Button updateFirmware) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryChargeLeft = batteryChargeLeft;
    this.batteryChargeLeftTitle = batteryChargeLeftTitle;
    this.batteryGroup = batteryGroup;
    this.batteryImage = batteryImage;
    this.batteryImageOverlay = batteryImageOverlay;
    this.buySubscription = buySubscription;
    this.cardView = cardView;
    this.genericErrorView = genericErrorView;
    this.heightSpacer = heightSpacer;
    this.newUpdateIndicator = newUpdateIndicator;
    this.pleaseSyncSubscription = pleaseSyncSubscription;
    this.separator = separator;
    this.subscriptionEndDate = subscriptionEndDate;
    this.subscriptionHasEnded = subscriptionHasEnded;
    this.subscriptionImage = subscriptionImage;
    this.subscriptionProgressBar = subscriptionProgressBar;
    this.subscriptionValidUntilTitle = subscriptionValidUntilTitle;
    this.tr2RegisteredTo = tr2RegisteredTo;
    this.tr2TransponderTitle = tr2TransponderTitle;
    this.transponderImage = transponderImage;
    this.transponderNumber = transponderNumber;
    this.updateFirmware = updateFirmware;
  }

  /**
   * Abstract so the generated subclass can also register the view model for change tracking and
   * schedule a rebind.
   */
  public abstract void setViewModel(@Nullable TR2ProductViewModel viewModel);

  @Nullable
  public TR2ProductViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTr2ProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default component, so most callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTr2ProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root, so root must then be non-null.
    return ViewDataBinding.<FragmentTr2ProductBinding>inflateInternal(inflater, R.layout.fragment_tr2_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTr2ProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTr2ProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is neither attached nor given layout params by a parent.
    return ViewDataBinding.<FragmentTr2ProductBinding>inflateInternal(inflater, R.layout.fragment_tr2_product, null, false, component);
  }

  @NonNull
  public static FragmentTr2ProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTr2ProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_tr2_product layout; any other layout makes the cast
    // fail.
    return (FragmentTr2ProductBinding)bind(component, view, R.layout.fragment_tr2_product);
  }
}
