/*
 * Declares the data-binding type for the transponder registration screen. It holds typed
 * references to its buttons, cards, images, texts, guidelines and two included layouts, plus the
 * RegisterTransponderViewModel variable. A subclass fills every field through the constructor and
 * supplies setViewModel and the binding logic. All inflate and bind overloads end in
 * ViewDataBinding with the fragment_tr2_register_transponder layout id, using the default
 * component when none is passed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.bluetooth.tr2.register.RegisterTransponderViewModel;

public abstract class FragmentTr2RegisterTransponderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegisterTr2dp;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewDockTransponder;

  @NonNull
  public final TextView email;

  /**
   * Held as the included layout's binding rather than a View, so the error layout's own variables
   * and bindings are reached through it.
   */
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  /**
   * Guidelines draw nothing; they carry ids in the layout, so they get fields like the visible
   * views.
   */
  @NonNull
  public final Guideline guidelineHorizontal1;

  @NonNull
  public final Guideline guidelineHorizontal2;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView registerTo;

  @NonNull
  public final Button registerTr2Transponder;

  @NonNull
  public final ConstraintLayout registerTr2dpBottomsheet;

  @NonNull
  public final Button registerTr2dpTransponder;

  @NonNull
  public final TextView registerTransponderTitle;

  /**
   * Second included layout, also held as its binding rather than as a View.
   */
  @NonNull
  public final ListViewDividerBinding separator;

  @NonNull
  public final FrameLayout stepContainer;

  @NonNull
  public final TextView subscription;

  @NonNull
  public final ImageView transponderDockImage;

  @NonNull
  public final ImageView transponderImage;

  @NonNull
  public final TextView transponderInCradle;

  @NonNull
  public final TextView transponderIsInactive;

  @NonNull
  public final TextView transponderName;

  @NonNull
  public final ImageView triangle;

  /**
   * Written only by subclasses; it stays null until setViewModel stores a value, and getViewModel
   * returns whatever was stored last.
   */
  @Bindable
  protected RegisterTransponderViewModel mViewModel;

  /**
   * View parameters are sorted by field name and the subclass must pass them in exactly this
   * order. Many neighbours share a type, such as the TextViews and ImageViews, so a swapped pair
   * would still compile but bind the wrong views.
   */
  protected FragmentTr2RegisterTransponderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRegisterTr2dp, CardView cardView,
      CardView cardViewDockTransponder, TextView email, GenericErrorViewBinding genericErrorView,
      Guideline guidelineHorizontal1, Guideline guidelineHorizontal2, ImageView profileImage,
      TextView profileName, TextView registerTo, Button registerTr2Transponder,
      ConstraintLayout registerTr2dpBottomsheet, Button registerTr2dpTransponder,
      TextView registerTransponderTitle, ListViewDividerBinding separator,
      FrameLayout stepContainer, TextView subscription, ImageView transponderDockImage,
      ImageView transponderImage, TextView transponderInCradle, TextView transponderIsInactive,
      TextView transponderName, ImageView triangle) {
    // The local field count goes straight to ViewDataBinding, which uses it for the number of
    // observable slots a subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegisterTr2dp = btnRegisterTr2dp;
    this.cardView = cardView;
    this.cardViewDockTransponder = cardViewDockTransponder;
    this.email = email;
    this.genericErrorView = genericErrorView;
    this.guidelineHorizontal1 = guidelineHorizontal1;
    this.guidelineHorizontal2 = guidelineHorizontal2;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.registerTo = registerTo;
    this.registerTr2Transponder = registerTr2Transponder;
    this.registerTr2dpBottomsheet = registerTr2dpBottomsheet;
    this.registerTr2dpTransponder = registerTr2dpTransponder;
    this.registerTransponderTitle = registerTransponderTitle;
    this.separator = separator;
    this.stepContainer = stepContainer;
    this.subscription = subscription;
    this.transponderDockImage = transponderDockImage;
    this.transponderImage = transponderImage;
    this.transponderInCradle = transponderInCradle;
    this.transponderIsInactive = transponderIsInactive;
    this.transponderName = transponderName;
    this.triangle = triangle;
  }

  /**
   * Implementations must store the value in mViewModel, because getViewModel reads only that
   * field.
   */
  public abstract void setViewModel(@Nullable RegisterTransponderViewModel viewModel);

  @Nullable
  public RegisterTransponderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTr2RegisterTransponderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component passed next is what reaches inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTr2RegisterTransponderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to the base class, which uses it when building this layout's
    // binding.
    return ViewDataBinding.<FragmentTr2RegisterTransponderBinding>inflateInternal(inflater, R.layout.fragment_tr2_register_transponder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTr2RegisterTransponderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTr2RegisterTransponderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTr2RegisterTransponderBinding>inflateInternal(inflater, R.layout.fragment_tr2_register_transponder, null, false, component);
  }

  public static FragmentTr2RegisterTransponderBinding bind(@NonNull View view) {
    // Binds an existing view tree that must come from the fragment_tr2_register_transponder
    // layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTr2RegisterTransponderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the result is cast
    // to this type.
    return (FragmentTr2RegisterTransponderBinding)bind(component, view, R.layout.fragment_tr2_register_transponder);
  }
}
