/*
 * Binds the personal podium layout, whose only view is a RecyclerView, together with a bindable
 * PersonalPodiumViewModel. All inflate and bind overloads resolve to
 * R.layout.fragment_personal_podium, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so the concrete binding stores,
 * observes and rebinds the model.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.podium.personal.PersonalPodiumViewModel;

public abstract class FragmentPersonalPodiumBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only the subclass's setViewModel writes this field, so it is null until then.
   */
  @Bindable
  protected PersonalPodiumViewModel mViewModel;

  /**
   * The subclass passes 1 for _localFieldCount, the one slot that observes the view model.
   */
  protected FragmentPersonalPodiumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable PersonalPodiumViewModel viewModel);

  @Nullable
  public PersonalPodiumViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the result is added to root. With a null root and false it stays
   * detached.
   */
  @NonNull
  public static FragmentPersonalPodiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed through untyped; the non-deprecated overloads here pass the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentPersonalPodiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalPodiumBinding>inflateInternal(inflater, R.layout.fragment_personal_podium, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalPodiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalPodiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so parent layout params are not applied to the recycler view root.
    return ViewDataBinding.<FragmentPersonalPodiumBinding>inflateInternal(inflater, R.layout.fragment_personal_podium, null, false, component);
  }

  @NonNull
  public static FragmentPersonalPodiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalPodiumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of fragment_personal_podium, because that layout id
    // selects the binding class.
    return (FragmentPersonalPodiumBinding) ViewDataBinding.bind(component, view, R.layout.fragment_personal_podium);
  }
}
