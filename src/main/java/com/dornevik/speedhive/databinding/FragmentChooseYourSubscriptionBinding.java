/*
 * Declares the binding type for the fragment_choose_your_subscription layout. It exposes a button,
 * the included error view's binding, a recycler view, a warning icon and a warning message, plus a
 * bindable view-model slot. Every static factory passes this layout id to the data-binding
 * library's inflateInternal or bind. The concrete subclass implements setViewModel, which fills
 * mViewModel for getViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionViewModel;

public abstract class FragmentChooseYourSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView warningMessage;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected ChooseYourSubscriptionViewModel mViewModel;

  /**
   * The subclass passes 2 for _localFieldCount: one observed slot for the view model and one for
   * the included error binding.
   */
  protected FragmentChooseYourSubscriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button, GenericErrorViewBinding genericErrorView,
      RecyclerView recyclerView, ImageView warningIcon, TextView warningMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.genericErrorView = genericErrorView;
    this.recyclerView = recyclerView;
    this.warningIcon = warningIcon;
    this.warningMessage = warningMessage;
  }

  public abstract void setViewModel(@Nullable ChooseYourSubscriptionViewModel viewModel);

  @Nullable
  public ChooseYourSubscriptionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChooseYourSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingUtil default component, which is null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseYourSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the library, which attaches the root to root when it is true.
    return ViewDataBinding.<FragmentChooseYourSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_choose_your_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseYourSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseYourSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root in a view tree.
    return ViewDataBinding.<FragmentChooseYourSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_choose_your_subscription, null, false, component);
  }

  @NonNull
  public static FragmentChooseYourSubscriptionBinding bind(@NonNull View view) {
    // An existing view being bound must be the root of fragment_choose_your_subscription.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseYourSubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only because the library picks the binding class from the layout id it is
    // given.
    return (FragmentChooseYourSubscriptionBinding)bind(component, view, R.layout.fragment_choose_your_subscription);
  }
}
