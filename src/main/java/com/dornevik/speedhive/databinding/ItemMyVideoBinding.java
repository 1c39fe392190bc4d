/*
 * Declares the typed binding for the item_my_video layout. It exposes the thumbnail ImageView and
 * the included divider's binding as public fields, and holds the MyVideosItemViewModel that a
 * concrete subclass draws. The static inflate and bind methods name the layout id and pass
 * DataBindingUtil's default component when the caller gives none.
 */
package com.dornevik.speedhive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.profile.videos.MyVideosItemViewModel;

public abstract class ItemMyVideoBinding extends ViewDataBinding {
  /**
   * This is a binding of the included divider, not a bare view.
   */
  @NonNull
  public final ListViewDividerBinding separator;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Only the subclass's setViewModel writes this field; it is null until a model is set.
   */
  @Bindable
  protected MyVideosItemViewModel mViewModel;

  protected ItemMyVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListViewDividerBinding separator, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.thumbnail = thumbnail;
  }

  public abstract void setViewModel(@Nullable MyVideosItemViewModel viewModel);

  @Nullable
  public MyVideosItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component.
   */
  @NonNull
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through, so the caller decides whether the view is added to
    // root.
    return ViewDataBinding.<ItemMyVideoBinding>inflateInternal(inflater, R.layout.item_my_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent and attachToRoot is false.
    return ViewDataBinding.<ItemMyVideoBinding>inflateInternal(inflater, R.layout.item_my_video, null, false, component);
  }

  public static ItemMyVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of item_my_video and casts the result to this type.
    return (ItemMyVideoBinding)bind(component, view, R.layout.item_my_video);
  }
}
