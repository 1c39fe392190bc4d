/*
 * Declares the view fields of a data-binding class for the fragment_subscription_order_process
 * layout, with six views handed in by a subclass constructor. The static methods inflate or bind
 * that layout through ViewDataBinding. The non-deprecated overloads pass DataBindingUtil's default
 * component on to the deprecated ones that take an explicit component.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;

public abstract class FragmentSubscriptionOrderProcessBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button close;

  @NonNull
  public final ImageView closePopup;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its set of observed fields from it;
   * this class declares no variables of its own.
   */
  protected FragmentSubscriptionOrderProcessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, Button close, ImageView closePopup, ImageView icon,
      TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.close = close;
    this.closePopup = closePopup;
    this.icon = icon;
    this.message = message;
    this.title = title;
  }

  @NonNull
  public static FragmentSubscriptionOrderProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionOrderProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding created for that layout, cast
    // to this type.
    return ViewDataBinding.<FragmentSubscriptionOrderProcessBinding>inflateInternal(inflater, R.layout.fragment_subscription_order_process, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscriptionOrderProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscriptionOrderProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, but with no parent and no attachment.
    return ViewDataBinding.<FragmentSubscriptionOrderProcessBinding>inflateInternal(inflater, R.layout.fragment_subscription_order_process, null, false, component);
  }

  public static FragmentSubscriptionOrderProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubscriptionOrderProcessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind call returns the base type, so the result is cast here. The
    // layout id tells it which binding to create for the view.
    return (FragmentSubscriptionOrderProcessBinding)bind(component, view, R.layout.fragment_subscription_order_process);
  }
}
