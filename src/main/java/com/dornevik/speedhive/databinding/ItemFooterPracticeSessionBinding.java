/*
 * Abstract base for the footer binding: it holds the mapped TextView and the bindable view model
 * field, and leaves setViewModel to the subclass. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_footer_practice_session. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.practice.sessions.SessionsFooterItemViewModel;

/**
 * Binds the item_footer_practice_session layout: the footer of the practice sessions list, one
 * TextView driven by SessionsFooterItemViewModel. A tap on the footer opens the feedback email.
 */
public abstract class ItemFooterPracticeSessionBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the subclass mapped for this layout.
   */
  @NonNull
  public final TextView text;

  /**
   * Null until setViewModel is called; getViewModel returns whatever was last stored here.
   */
  @Bindable
  protected SessionsFooterItemViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the binding can register;
   * ItemFooterPracticeSessionBindingImpl passes 1, for its view model.
   */
  protected ItemFooterPracticeSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * ItemFooterPracticeSessionBindingImpl registers an observer on the new model, marks it dirty
   * and requests a rebind.
   */
  public abstract void setViewModel(@Nullable SessionsFooterItemViewModel viewModel);

  @Nullable
  public SessionsFooterItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFooterPracticeSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterPracticeSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through unchanged, and R.layout.item_footer_practice_session decides which
    // binding inflateInternal builds.
    return ViewDataBinding.<ItemFooterPracticeSessionBinding>inflateInternal(inflater, R.layout.item_footer_practice_session, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFooterPracticeSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflateInternal gets a null root and attachToRoot false, so the view is left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterPracticeSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFooterPracticeSessionBinding>inflateInternal(inflater, R.layout.item_footer_practice_session, null, false, component);
  }

  @NonNull
  public static ItemFooterPracticeSessionBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterPracticeSessionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_footer_practice_session layout, or the cast does not hold.
    return (ItemFooterPracticeSessionBinding)bind(component, view, R.layout.item_footer_practice_session);
  }
}
