/*
 * Binds the my-videos layout, exposing a nested GenericErrorViewBinding for an included error
 * layout, a RecyclerView and a bindable MyVideosViewModel. Every inflate and bind overload
 * resolves to R.layout.fragment_my_videos. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract; the subclass implements it and
 * passes the view model to the recycler view.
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
import com.dornevik.speedhive.features.profile.videos.MyVideosViewModel;

public abstract class FragmentMyVideosBinding extends ViewDataBinding {
  @NonNull
  public final GenericErrorViewBinding genericErrorView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only setViewModel in the subclass assigns this field, so it is null until that runs.
   */
  @Bindable
  protected MyVideosViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed slots; the subclass passes 2, one for the view
   * model and one for the nested binding.
   */
  protected FragmentMyVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GenericErrorViewBinding genericErrorView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genericErrorView = genericErrorView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable MyVideosViewModel viewModel);

  @Nullable
  public MyVideosViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to root. A null root with false gives a
   * detached hierarchy.
   */
  @NonNull
  public static FragmentMyVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed through untyped; the non-deprecated overloads here pass the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentMyVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyVideosBinding>inflateInternal(inflater, R.layout.fragment_my_videos, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied.
    return ViewDataBinding.<FragmentMyVideosBinding>inflateInternal(inflater, R.layout.fragment_my_videos, null, false, component);
  }

  @NonNull
  public static FragmentMyVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of fragment_my_videos, because ViewDataBinding.bind
    // chooses the binding by that layout id.
    return (FragmentMyVideosBinding) ViewDataBinding.bind(component, view, R.layout.fragment_my_videos);
  }
}
