/*
 * Declares the view fields and factory methods for the error dialog layout under the data binding
 * library. The inflate overloads without a component fill in DataBindingUtil's default component.
 * They end in ViewDataBinding.inflateInternal with the fragment_error_dialog layout, which builds
 * the concrete binding. The bind overloads do the same for a view that is already inflated. The
 * constructor assigns each field once, and the class declares no bindable variables.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;

public abstract class FragmentErrorDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAlertFlat;

  @NonNull
  public final Button btnAlertRaised;

  @NonNull
  public final FrameLayout containerAlertContent;

  @NonNull
  public final CardView cvDialogBackground;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final TextView tvAlertMessage;

  @NonNull
  public final TextView tvAlertTitle;

  /**
   * _localFieldCount tells the base class how many observed objects the implementation registers;
   * the views arrive already resolved by the implementation.
   */
  protected FragmentErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAlertFlat, Button btnAlertRaised, FrameLayout containerAlertContent,
      CardView cvDialogBackground, ImageView ivAlertIcon, TextView tvAlertMessage,
      TextView tvAlertTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlertFlat = btnAlertFlat;
    this.btnAlertRaised = btnAlertRaised;
    this.containerAlertContent = containerAlertContent;
    this.cvDialogBackground = cvDialogBackground;
    this.ivAlertIcon = ivAlertIcon;
    this.tvAlertMessage = tvAlertMessage;
    this.tvAlertTitle = tvAlertTitle;
  }

  @NonNull
  public static FragmentErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths share one
    // inflation route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_error_dialog and returns the binding for its root; attachToRoot decides
    // whether that root is added to root.
    return ViewDataBinding.<FragmentErrorDialogBinding>inflateInternal(inflater, R.layout.fragment_error_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent, so the view is neither attached nor given parent layout
    // params.
    return ViewDataBinding.<FragmentErrorDialogBinding>inflateInternal(inflater, R.layout.fragment_error_dialog, null, false, component);
  }

  public static FragmentErrorDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentErrorDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_error_dialog; the cast relies on the base bind
    // returning this layout's binding type for that layout id.
    return (FragmentErrorDialogBinding)bind(component, view, R.layout.fragment_error_dialog);
  }
}
