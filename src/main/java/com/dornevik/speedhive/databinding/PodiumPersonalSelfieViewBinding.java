/*
 * Exposes the views of the podium_personal_selfie_view layout as public final fields and holds the
 * PersonalSelfieViewModel they display. The inflate overloads build a new tree from that layout,
 * with or without a parent, and the bind overloads wrap a tree already inflated from it. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). setViewModel is left abstract for
 * the subclass, and getViewModel returns the stored field.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.podium.personal.PersonalSelfieViewModel;

public abstract class PodiumPersonalSelfieViewBinding extends ViewDataBinding {
  @NonNull
  public final Guideline center;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView name;

  @NonNull
  public final CardView screenshotContainer;

  @NonNull
  public final TextView subName;

  @Bindable
  protected PersonalSelfieViewModel mViewModel;

  /**
   * Stores the views that the subclass picked out of the bindings array; center is a Guideline
   * inside the layout.
   */
  protected PodiumPersonalSelfieViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline center, ImageView imageView, TextView name,
      CardView screenshotContainer, TextView subName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.center = center;
    this.imageView = imageView;
    this.name = name;
    this.screenshotContainer = screenshotContainer;
    this.subName = subName;
  }

  public abstract void setViewModel(@Nullable PersonalSelfieViewModel viewModel);

  @Nullable
  public PersonalSelfieViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When root is given, it supplies the layout params, and attachToRoot decides whether the tree
   * is added to it.
   */
  @NonNull
  public static PodiumPersonalSelfieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PodiumPersonalSelfieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PodiumPersonalSelfieViewBinding>inflateInternal(inflater, R.layout.podium_personal_selfie_view, root, attachToRoot, component);
  }

  /**
   * Never attaches, so the caller adds the returned root to a parent itself.
   */
  @NonNull
  public static PodiumPersonalSelfieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PodiumPersonalSelfieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PodiumPersonalSelfieViewBinding>inflateInternal(inflater, R.layout.podium_personal_selfie_view, null, false, component);
  }

  /**
   * The view must come from podium_personal_selfie_view, because that layout id is used to look up
   * and cast the binding.
   */
  public static PodiumPersonalSelfieViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PodiumPersonalSelfieViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PodiumPersonalSelfieViewBinding)bind(component, view, R.layout.podium_personal_selfie_view);
  }
}
