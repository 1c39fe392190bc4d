/*
 * Declares the views and factory methods for the event video row, whose root is the card view, and
 * holds the EventVideosItemViewModel that a subclass binds through setViewModel. Every inflate
 * overload ends in ViewDataBinding.inflateInternal for the item_event_video layout, and they
 * differ only in parent, attach flag and binding component. bind wraps a view of that layout that
 * is already inflated.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.features.results.videos.EventVideosItemViewModel;

public abstract class ItemEventVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImageView;

  /**
   * Root of the row; the subclass takes it from slot 0 of the mapped views.
   */
  @NonNull
  public final CardView cardMyVideos;

  @NonNull
  public final TextView name;

  @NonNull
  public final ListViewDividerBinding separator;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Header strip; the subclass forwards a click on it to the view model's header handler.
   */
  @NonNull
  public final View topBar;

  /**
   * Read by getViewModel, and by the subclass when it applies values and handles clicks.
   */
  @Bindable
  protected EventVideosItemViewModel mViewModel;

  /**
   * Only stores the located views; _localFieldCount tells the base class how many observed objects
   * to track.
   */
  protected ItemEventVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImageView, CardView cardMyVideos, TextView name, ListViewDividerBinding separator,
      ImageView thumbnail, View topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImageView = avatarImageView;
    this.cardMyVideos = cardMyVideos;
    this.name = name;
    this.separator = separator;
    this.thumbnail = thumbnail;
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable EventVideosItemViewModel viewModel);

  @Nullable
  public EventVideosItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemEventVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)} while using Data Binding.
   */
  @Deprecated
  @NonNull
  public static ItemEventVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root provides layout parameters without the row being added to it.
    return ViewDataBinding.<ItemEventVideoBinding>inflateInternal(inflater, R.layout.item_event_video, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemEventVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #inflate(LayoutInflater)} while using Data Binding.
   */
  @Deprecated
  @NonNull
  public static ItemEventVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the returned root has no layout parameters from a parent.
    return ViewDataBinding.<ItemEventVideoBinding>inflateInternal(inflater, R.layout.item_event_video, null, false, bindingComponent);
  }

  @NonNull
  public static ItemEventVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Prefer using {@link #bind(View)} while using Data Binding.
   */
  @Deprecated
  @NonNull
  public static ItemEventVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only if view is the root of the item_event_video layout.
    return (ItemEventVideoBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_event_video);
  }
}
