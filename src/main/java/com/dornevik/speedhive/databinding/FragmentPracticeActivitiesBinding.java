/*
 * Base class for the data binding of fragment_practice_activities, exposing the included error
 * view's binding, the RecyclerView and the ActivitiesViewModel variable. Every static inflate and
 * bind overload routes to ViewDataBinding with that layout id. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). A subclass supplies setViewModel and does
 * the actual binding.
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
import com.dornevik.speedhive.features.practice.activities.ActivitiesViewModel;

public abstract class FragmentPracticeActivitiesBinding extends ViewDataBinding {
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ActivitiesViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks, passed unchanged to
   * ViewDataBinding.
   */
  protected FragmentPracticeActivitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GenericErrorViewBinding genericErrorView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ActivitiesViewModel viewModel);

  @Nullable
  public ActivitiesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPracticeActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPracticeActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that ViewDataBinding creates for
    // it.
    return ViewDataBinding.<FragmentPracticeActivitiesBinding>inflateInternal(inflater, R.layout.fragment_practice_activities, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPracticeActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPracticeActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPracticeActivitiesBinding>inflateInternal(inflater, R.layout.fragment_practice_activities, null, false, component);
  }

  @NonNull
  public static FragmentPracticeActivitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPracticeActivitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view comes from fragment_practice_activities.
    return (FragmentPracticeActivitiesBinding) ViewDataBinding.bind(component, view, R.layout.fragment_practice_activities);
  }
}
